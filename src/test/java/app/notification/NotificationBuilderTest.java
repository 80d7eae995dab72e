/*
 * Robolectric tests of NotificationBuilder. The first test fills in a title, text, an action with
 * a remote input and a person, posts the result through NotificationHelper, and reads it back from
 * the shadow NotificationManager. The second test checks how the flag setters combine on the built
 * notification, and how NotificationPerson and RemoteInputs handle missing data.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Person;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationBuilderTest {

    @Test
    public void postedNotificationCarriesTitleTextActionsAndPeople() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationBuilder builder = new NotificationBuilder(context, "clean")
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setOngoing(true);
        // Title and text are public fields that are assigned directly, not set through setter
        // calls.
        builder.contentTitle = "清理完成";
        builder.contentText = "已释放 120MB";
        PendingIntent reply = PendingIntent.getBroadcast(context, 0, new Intent("reply"), PendingIntent.FLAG_IMMUTABLE);
        Action action = new Action(android.R.drawable.ic_menu_send, "回复", reply);
        // The remote input's first argument becomes its result key, which is checked on the posted
        // action below.
        action.remoteInputs = new RemoteInputs[]{new RemoteInputs("text", "说点什么")};
        builder.actions.add(action);
        NotificationPerson person = new NotificationPerson();
        person.name = "小明";
        builder.people.add(person);

        // Posts under id 7, the same id that is read back from the shadow manager.
        NotificationHelper.from(context).notify(7, builder.build());

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(7);
        assertEquals("清理完成", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("已释放 120MB", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1, posted.actions.length);
        assertEquals("回复", posted.actions[0].title.toString());
        assertEquals("text", posted.actions[0].getRemoteInputs()[0].getResultKey());
        // The typed getParcelableArrayList overload exists only on API 33 and later, so this line
        // needs the test to run at that level.
        ArrayList<Person> people = posted.extras.getParcelableArrayList(Notification.EXTRA_PEOPLE_LIST, Person.class);
        assertEquals("小明", people.get(0).getName().toString());
        // setOngoing(true) must survive into the posted notification as FLAG_ONGOING_EVENT.
        assertNotEquals(0, posted.flags & Notification.FLAG_ONGOING_EVENT);
    }

    @Test
    public void flagsAndPersonKeys() {
        NotificationBuilder builder = new NotificationBuilder(RuntimeEnvironment.getApplication(), "c");
        builder.setOngoing(true).setFullScreenIntent(null, true).setDefaults(Notification.DEFAULT_LIGHTS);
        // Turning ongoing off clears only its own flag. The full-screen intent's high-priority
        // flag and the show-lights flag from DEFAULT_LIGHTS both stay, so exactly these two
        // remain.
        builder.setOngoing(false);
        assertEquals(Notification.FLAG_HIGH_PRIORITY | Notification.FLAG_SHOW_LIGHTS, builder.notification.flags);

        NotificationPerson person = new NotificationPerson();
        // The key is the uri if one is set, otherwise "name:" plus the name, otherwise an empty
        // string.
        assertEquals("", person.resolveKey());
        person.name = "Team";
        assertEquals("name:Team", person.resolveKey());
        person.uri = "tel:1";
        assertEquals("tel:1", person.resolveKey());
        // A null array converts to null, not to an empty array.
        assertEquals(null, RemoteInputs.fromArray(null));
    }
}

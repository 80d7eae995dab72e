package scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the virus scan: a privacy or network check. state is 0 while it is scanned, then 1
 * (risk) or 2 (safe); threat marks an item that raises the risk count.
 */
public class ScanItem implements Parcelable {
    public String title;
    public String name;
    public int state;
    public boolean safe;
    public boolean threat;

    public ScanItem() {
    }

    public ScanItem(String title, String name, boolean safe, boolean threat) {
        this.title = title;
        this.name = name;
        this.safe = safe;
        this.threat = threat;
    }

    protected ScanItem(Parcel in) {
        title = in.readString();
        name = in.readString();
        state = in.readInt();
        safe = in.readByte() != 0;
        threat = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(name);
        dest.writeInt(state);
        dest.writeByte((byte) (safe ? 1 : 0));
        dest.writeByte((byte) (threat ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ScanItem> CREATOR = new Creator<ScanItem>() {
        @Override
        public ScanItem createFromParcel(Parcel in) {
            return new ScanItem(in);
        }

        @Override
        public ScanItem[] newArray(int size) {
            return new ScanItem[size];
        }
    };
}

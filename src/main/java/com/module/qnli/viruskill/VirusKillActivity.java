/*
 * Runs the virus flow in one container. initData shows the scan fragment with this activity as its
 * result listener. onScanResult replaces it with the clean fragment, which is given the privacy
 * and network lists and this activity as its transfer. onCleanFinished records the virus time,
 * posts the finish event, opens the finish page for KILL_VIRUS and closes this activity. Each step
 * replaces the fragment before it, so only one is shown at a time.
 */
package com.module.qnli.viruskill;

import android.os.Bundle;

import com.fowell.nopro.R;
import com.module.qnli.base.SimpleActivity;
import com.module.qnli.finish.NewCleanFinishPlusActivity;
import com.module.qnli.finish.event.FinishCleanFinishActivityEvent;
import com.module.qnli.home.bean.FunctionIndentity;
import com.module.qnli.viruskill.fragment.NewVirusScanFragment;
import com.module.qnli.viruskill.fragment.VirusCleanFragment;

import java.util.ArrayList;

import app.common.CleanSettings;
import callback.ScanResultListener;
import eventbus.AppEventBus;
import scan.ScanItem;

/**
 * Virus scan and clean: shows the scan, hands its results to the clean pass, then opens finish
 * page 3.
 */
public class VirusKillActivity extends SimpleActivity implements ScanResultListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_virus_kill;
    }

    @Override
    public void initData() {
        NewVirusScanFragment scanFragment = NewVirusScanFragment.newInstance();
        // Set before the commit so the scan's results have a receiver from the start.
        scanFragment.setResultListener(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.virus_container, scanFragment)
                .commit();
    }

    @Override
    public void onScanResult(ArrayList<ScanItem> privacyItems, ArrayList<ScanItem> networkItems) {
        VirusCleanFragment cleanFragment = new VirusCleanFragment();
        Bundle args = new Bundle();
        // Both lists travel as parcelable arguments under these two keys.
        args.putParcelableArrayList("P_LIST", privacyItems);
        args.putParcelableArrayList("N_LIST", networkItems);
        cleanFragment.setArguments(args);
        cleanFragment.setTransfer(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.virus_container, cleanFragment)
                .commit();
    }

    @Override
    public void onCleanFinished() {
        CleanSettings.updateVirusTime();
        // The event is posted before the new finish page is started.
        AppEventBus.getInstance().post(new FinishCleanFinishActivityEvent());
        NewCleanFinishPlusActivity.Companion.start(this, FunctionIndentity.KILL_VIRUS, true);
        // Finishing removes this screen from the back stack, so leaving the finish page does not
        // return here.
        finish();
    }
}

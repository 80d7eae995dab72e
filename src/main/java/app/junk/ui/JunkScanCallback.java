package app.junk.ui;

import scanner.JunkScanner;

/**
 * Passed to JunkScanner. Both callbacks are empty, so progress and per-file reports are ignored.
 */
public class JunkScanCallback implements JunkScanner.ScanListener {
    public final JunkScanPresenter presenter;

    public JunkScanCallback(JunkScanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onProgress(long size) {
    }

    @Override
    public void onFileScanned(String path) {
    }
}

package privacy;

/**
 * What the privacy consent dialog reports: a tap on one of its two links, agree or decline.
 */
public interface PrivacyDialogListener {
    void onPrivacyClick();

    void onAgreementClick();

    void onSureClick();

    void onCancelClick();
}

// Stand-in for the button callback of the PrettyDialog library (libs.mjn.prettydialog, not served).
package libs.mjn.prettydialog;

public interface PrettyDialogCallback {
    void onClick();
}

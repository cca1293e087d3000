// Stand-in for libs.mjn.prettydialog.PrettyDialog (the PrettyDialog library, not served): a dialog
// with an icon, a title, a message and buttons, under the names its callers use.
package libs.mjn.prettydialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class PrettyDialog extends Dialog {
    private final LinearLayout root;
    private final ImageView icon;
    private final TextView title;
    private final TextView message;

    public PrettyDialog(Context context) {
        super(context);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        icon = new ImageView(context);
        title = new TextView(context);
        message = new TextView(context);
        root.addView(icon);
        root.addView(title);
        root.addView(message);
        setContentView(root);
    }

    /** Title. */
    public PrettyDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    /** Message. */
    public PrettyDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    /** Icon drawable. */
    public PrettyDialog setIcon(int drawableId) {
        icon.setImageResource(drawableId);
        return this;
    }

    /** Icon tint colour. */
    public PrettyDialog setIconTint(int colorId) {
        icon.setColorFilter(ContextCompat.getColor(getContext(), colorId));
        return this;
    }

    /** A button: text, text colour, background colour, and what a tap runs. */
    public PrettyDialog addButton(String text, int textColorId, int backgroundColorId, PrettyDialogCallback callback) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setTextColor(ContextCompat.getColor(getContext(), textColorId));
        button.setBackgroundColor(ContextCompat.getColor(getContext(), backgroundColorId));
        button.setOnClickListener(v -> callback.onClick());
        root.addView(button);
        return this;
    }
}

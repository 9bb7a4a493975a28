/*
 * Shows the diag_question layout with message, positiveText and negativeText, which are read only
 * in onViewCreated and so must be set before the view is made. Either button closes the dialog,
 * and only the positive one runs callback.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.pellania.vectorassetcreator.R;

/** A yes/no question; the positive answer runs callback. */
public final class QuestionDialog extends DialogBase {
    public String message;
    public String positiveText;
    public String negativeText;
    public LogSink callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.diag_question, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without a callback the dialog dismisses itself and returns before wiring any button, so
        // ok can never call a null callback.
        if (callback == null) {
            dismissInternal(false, false);
            return;
        }
        ((TextView) view.findViewById(R.id.message)).setText(message);
        Button ok = view.findViewById(R.id.ok);
        Button cancel = view.findViewById(R.id.cancel);
        ok.setText(positiveText);
        cancel.setText(negativeText);
        ok.setOnClickListener(v -> {
            // The dialog is dismissed first; callback runs after that.
            dismissInternal(false, false);
            callback.invoke();
        });
        cancel.setOnClickListener(v -> dismissInternal(false, false));
    }
}

package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pellania.vectorassetcreator.R;

import kotlin.jvm.functions.Function1;

/**
 * Explains a feature that costs a coin (importing SVG/XML files, local backup, exporting several
 * drawings, more than three layers). onConfirm goes on, onCancel stops, and the "don't show again"
 * box hands its state to onNeutral.
 */
public final class ExportMultipleDialog extends DialogBase {
    public String title;
    public String message;
    public LogSink onConfirm;
    public LogSink onCancel;
    public Function1<Object, Object> onNeutral;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.diag_feature, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (onConfirm == null) {
            dismissInternal(false, false);
            return;
        }
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.message)).setText(message);
        CheckBox dontShowAgain = view.findViewById(R.id.dont_show_again);
        dontShowAgain.setOnCheckedChangeListener(new CheckedChangeListener(this, (byte) 2));
        ((Button) view.findViewById(R.id.ok)).setOnClickListener(v -> {
            dismissInternal(false, false);
            onConfirm.invoke();
        });
        ((Button) view.findViewById(R.id.cancel)).setOnClickListener(v -> {
            dismissInternal(false, false);
            if (onCancel != null) {
                onCancel.invoke();
            }
        });
    }
}

/*
 * Forwards each click to the given AgreementAuthActivity as an empty message with code 1001 on its
 * handler, so that activity's message handling decides what the click does.
 */
package app.core.ui;

import android.view.View;

import com.leyun.core.component.AgreementAuthActivity;

public final class AgreementClickListener implements View.OnClickListener {
    public final AgreementAuthActivity activity;

    public AgreementClickListener(AgreementAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.handler.sendEmptyMessage(1001);
    }
}

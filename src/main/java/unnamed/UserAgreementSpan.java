/*
 * Clickable text span that opens UserAgreementActivity through start(context, 0) when tapped. It
 * draws its text in #FAD505 without an underline, replacing the paint's link defaults.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.game.strategy.ui.activity.UserAgreementActivity;

public class UserAgreementSpan extends ClickableSpan {

    /**
     * Kept for the span's lifetime and used only to start the activity.
     */
    public final Context context;

    public UserAgreementSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(@NonNull View widget) {
        UserAgreementActivity.start(context, 0);
    }

    @Override
    public void updateDrawState(@NonNull TextPaint paint) {
        paint.setUnderlineText(false);
        paint.setColor(Color.parseColor("#FAD505"));
    }
}

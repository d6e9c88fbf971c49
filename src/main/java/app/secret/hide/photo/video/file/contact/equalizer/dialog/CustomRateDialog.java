/*
 * Shows a five-star rating dialog over an activity and acts on the chosen rating. When the dialog
 * opens, a Handler chain plays each star's Lottie animation in turn and then ends the intro by
 * shaking the fifth star. A tap on any star stops that chain, sets numRate, repaints the stars and
 * lets showRating swap the emoji, texts and button state. The button sends a five-star rating to
 * the store page, and any lower rating opens a free-text feedback dialog whose text is logged as
 * an analytics event. numRate, isAnimationComplete and the view fields are instance state shared
 * by every step, so showRateDialog must run before any handler message or star click reads them.
 */
package app.secret.hide.photo.video.file.contact.equalizer.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import app.secret.hide.photo.video.file.contact.equalizer.R;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Helper;
import app.secret.hide.photo.video.file.contact.equalizer.utils.Pref_Manager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * One instance backs one dialog. showRateDialog fills the view fields, and the static helpers
 * below read them through an explicit CustomRateDialog parameter rather than through this.
 */
public final class CustomRateDialog {
    static final String TAG = "CustomRateDialog";
    Activity activity;
    private AlphaAnimation alphaAnimation;
    private Button btn_rate;
    /**
     * Starts false and is set true by the first endIntro call, so the intro reset and the shake of
     * the fifth star happen at most once per instance, even though both the handler and every star
     * tap call endIntro.
     */
    boolean isAnimationComplete;
    private ImageView iv_rate_emoje;
    LottieAnimationView lav_star1;
    LottieAnimationView lav_star2;
    LottieAnimationView lav_star3;
    LottieAnimationView lav_star4;
    LottieAnimationView lav_star5;
    /**
     * Current star count, kept between 0 and 5 by onStarClick. A value of 0 means no choice, and
     * showRating then disables the button.
     */
    public int numRate = 0;
    /**
     * Built lazily in endIntro; stays null until the intro ends.
     */
    private ObjectAnimator objectAnimator;
    private ImageView rate_hand;
    private TextView rate_result_tip1;
    private TextView rate_result_tip2;
    private TextView rate_tip;

    private ScaleAnimation scaleAnimation;
    AppCompatTextView txtBestWeCan;

    /**
     * Builds the dialog, binds every view, wires the button, dismiss and star listeners, then
     * starts the intro chain. The dialog is shown only while the activity is not finishing, so no
     * window is added to an activity that is going away.
     */
    public final void showRateDialog(Activity activity) {
        this.activity = activity;

        final Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.rateapp_dialog);
        this.rate_tip = dialog.findViewById(R.id.rate_tip);
        this.rate_result_tip1 = dialog.findViewById(R.id.rate_result_tip1);
        this.rate_result_tip2 = dialog.findViewById(R.id.rate_result_tip2);
        this.txtBestWeCan = dialog.findViewById(R.id.rate_app);

        this.btn_rate = dialog.findViewById(R.id.btn_rate);
        // Stays disabled until showRating sees a nonzero rating, so the click handler cannot run
        // with numRate at 0 unless the intro setup left it enabled.
        this.btn_rate.setEnabled(false);
        Helper.touchAnimation(activity, this.btn_rate);
        btn_rate.setText(activity.getString(R.string.rate).toUpperCase());
        // Only a rating of 5 passes the numRate > 4 test. A rating of 4 takes the else branch into
        // the feedback dialog, just as a rating of 1 does.
        this.btn_rate.setOnClickListener(view -> {

            Log.e("CustomRateDialog", "onClick: m value++" + numRate);
            if (numRate > 4) {
                dialog.dismiss();
                toGooglePlay();
                // Stores 1 through Pref_Manager after the store page is requested; both buttons of
                // the feedback dialog store the same value.
                Pref_Manager.putRateInt(1);

                Bundle bundle = new Bundle();
                bundle.putString("Rate", "rate");
                FirebaseAnalytics.getInstance(activity).logEvent("Rate", bundle);


            } else {
                dialog.dismiss();
                userFeedback_Dialog();
            }
        });
        // Clearing every pending message stops the handler from playing star animations or calling
        // endIntro on views of a dialog that is already closed. The cancels then stop any Lottie
        // animation still running.
        dialog.setOnDismissListener(dialog1 -> {
            handler.removeCallbacksAndMessages(null);
            cancelAnimation(lav_star1);
            cancelAnimation(lav_star2);
            cancelAnimation(lav_star3);
            cancelAnimation(lav_star4);
            cancelAnimation(lav_star5);
        });
        this.iv_rate_emoje = dialog.findViewById(R.id.ivRateEmoJi);

        this.rate_hand = dialog.findViewById(R.id.rate_hand);
        this.lav_star1 = dialog.findViewById(R.id.lav_star1);
        this.lav_star2 = dialog.findViewById(R.id.lav_star2);
        this.lav_star3 = dialog.findViewById(R.id.lav_star3);
        this.lav_star4 = dialog.findViewById(R.id.lav_star4);
        this.lav_star5 = dialog.findViewById(R.id.lav_star5);

        // If any load throws, the remaining loads and the message that starts the intro are
        // skipped. The dialog still opens, but without the intro, and the stars still respond to
        // taps.
        try {
            setAnimation(this.lav_star1);
            setAnimation(this.lav_star2);
            setAnimation(this.lav_star3);
            setAnimation(this.lav_star4);
            this.lav_star5.setImageAssetsFolder("anim_res/");
            this.lav_star5.setAnimation("anim_rate_star.json");
            this.lav_star5.setRepeatCount(0);
            // Message 0 starts the chain after 400 ms. Traced through startAnimation: star1 plays
            // at 400 ms, star2 at 800, star3 at 1200, star4 at 1600, star5 at 2000, and message 5
            // calls endIntro at 3000 ms.
            this.handler.sendEmptyMessageDelayed(0, 400);
        } catch (Exception unused) {

        }

        // A single listener serves all five stars and tells them apart by view id.
        onStarClick on_star_click = new onStarClick();
        this.lav_star1.setOnClickListener(on_star_click);
        this.lav_star2.setOnClickListener(on_star_click);
        this.lav_star3.setOnClickListener(on_star_click);
        this.lav_star4.setOnClickListener(on_star_click);
        this.lav_star5.setOnClickListener(on_star_click);
        if (!this.activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shared setup for stars 1 to 4; the fifth star loads its own asset in showRateDialog. A
     * repeat count of 0 makes each star play once per playAnimation call.
     */
    private static void setAnimation(LottieAnimationView lottieAnimationView) {
        lottieAnimationView.setImageAssetsFolder("anim_res/");
        lottieAnimationView.setAnimation("anim_star_1to4.json");
        lottieAnimationView.setRepeatCount(0);
    }

    /**
     * Accepts null and stops a view only while it is animating. Both the dismiss listener and
     * endIntro use it.
     */
    public static void cancelAnimation(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
            lottieAnimationView.cancelAnimation();
        }
    }

    /**
     * Plays one star and schedules the next message with what = i, so the message for star n
     * triggers star n + 1. Stars 1 to 4 wait 400 ms before the next step. Star 5 waits 1000 ms,
     * and its message (5) maps to endIntro. An index above 5 does nothing and ends the chain.
     */
    static void startAnimation(CustomRateDialog customRateDialog, LottieAnimationView lottieAnimationView, int i) {
        if (i <= 5) {
            lottieAnimationView.playAnimation();
            if (i < 5) {
                customRateDialog.handler.sendEmptyMessageDelayed(i, 400);
            } else {
                customRateDialog.handler.sendEmptyMessageDelayed(i, 1000);
            }
        }
    }

    /**
     * Created by the field initializer through the no-argument Handler constructor, which binds it
     * to the Looper of the thread that builds the CustomRateDialog. The instance must therefore be
     * created on a thread with a Looper, normally the UI thread that owns these views.
     */
    final class animationHandler extends Handler {
        final CustomRateDialog customRateDialog;

        animationHandler(CustomRateDialog customRateDialog) {
            this.customRateDialog = customRateDialog;
        }

        // Plays the star animations one after another, then shakes the fifth star
        public final void handleMessage(Message message) {
            // what 0 to 4 plays star what + 1, and what 5 ends the intro. Any other value is
            // ignored.
            int i = message.what;
            if (i == 0) {
                CustomRateDialog.startAnimation(this.customRateDialog, this.customRateDialog.lav_star1, 1);
            } else if (i == 1) {
                CustomRateDialog.startAnimation(this.customRateDialog, this.customRateDialog.lav_star2, 2);
            } else if (i == 2) {
                CustomRateDialog.startAnimation(this.customRateDialog, this.customRateDialog.lav_star3, 3);
            } else if (i == 3) {
                CustomRateDialog.startAnimation(this.customRateDialog, this.customRateDialog.lav_star4, 4);
            } else if (i == 4) {
                CustomRateDialog.startAnimation(this.customRateDialog, this.customRateDialog.lav_star5, 5);
            } else if (i == 5) {
                CustomRateDialog.endIntro(this.customRateDialog);
            }
        }
    }


    /**
     * Tapping star n when numRate is already n lowers the rating to n - 1 and empties only that
     * star. Otherwise the rating becomes n, stars 1 to n are filled and the rest emptied. For
     * example, at rating 3 a tap on star 3 gives rating 2 with stars 1 and 2 still filled, and at
     * rating 2 a tap on star 5 fills all five.
     */
    final class onStarClick implements View.OnClickListener {
        onStarClick() {
        }

        public  final void onClick(View view) {
            // Order matters here. Clearing messages first stops the intro from replaying over the
            // user's choice. On the first tap, endIntro then blanks every star before the branch
            // below paints the selection; if it ran afterwards, it would erase that selection.
            CustomRateDialog.this. handler.removeCallbacksAndMessages(null);
            CustomRateDialog.endIntro(CustomRateDialog.this);
            if (view.getId() == R.id.lav_star1) {
                if (CustomRateDialog.this.numRate == 1) {
                    CustomRateDialog.this.numRate = 0;
                    CustomRateDialog.this.lav_star1.setImageResource(R.drawable.rate_star_empty);
                } else {
                    CustomRateDialog.this.numRate = 1;
                    CustomRateDialog.this.lav_star1.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star2.setImageResource(R.drawable.rate_star_empty);
                    CustomRateDialog.this.lav_star3.setImageResource(R.drawable.rate_star_empty);
                    CustomRateDialog.this.lav_star4.setImageResource(R.drawable.rate_star_empty);
                    // The fifth star has its own empty drawable, distinct from the one used for
                    // stars 1 to 4.
                    CustomRateDialog.this.lav_star5.setImageResource(R.drawable.rate_star_empty_5);
                }
                // Each branch ends by refreshing the emoji, texts and button for the new numRate.
                CustomRateDialog.showRating(CustomRateDialog.this, view.getContext());
            } else if (view.getId() == R.id.lav_star2) {
                if (CustomRateDialog.this.numRate == 2) {
                    CustomRateDialog.this.numRate = 1;
                    CustomRateDialog.this.lav_star2.setImageResource(R.drawable.rate_star_empty);
                } else {
                    CustomRateDialog.this.numRate = 2;
                    CustomRateDialog.this.lav_star1.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star2.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star3.setImageResource(R.drawable.rate_star_empty);
                    CustomRateDialog.this.lav_star4.setImageResource(R.drawable.rate_star_empty);
                    CustomRateDialog.this.lav_star5.setImageResource(R.drawable.rate_star_empty_5);
                }
                CustomRateDialog.showRating(CustomRateDialog.this, view.getContext());
            } else if (view.getId() == R.id.lav_star3) {
                if (CustomRateDialog.this.numRate == 3) {
                    CustomRateDialog.this.numRate = 2;
                    CustomRateDialog.this.lav_star3.setImageResource(R.drawable.rate_star_empty);
                } else {
                    CustomRateDialog.this.numRate = 3;
                    CustomRateDialog.this.lav_star1.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star2.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star3.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star4.setImageResource(R.drawable.rate_star_empty);
                    CustomRateDialog.this.lav_star5.setImageResource(R.drawable.rate_star_empty_5);
                }
                CustomRateDialog.showRating(CustomRateDialog.this, view.getContext());
            } else if (view.getId() == R.id.lav_star4) {
                if (CustomRateDialog.this.numRate == 4) {
                    CustomRateDialog.this.numRate = 3;
                    CustomRateDialog.this.lav_star4.setImageResource(R.drawable.rate_star_empty);
                } else {
                    CustomRateDialog.this.numRate = 4;
                    CustomRateDialog.this.lav_star1.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star2.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star3.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star4.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star5.setImageResource(R.drawable.rate_star_empty_5);
                }
                CustomRateDialog.showRating(CustomRateDialog.this, view.getContext());
            } else if (view.getId() == R.id.lav_star5) {
                if (CustomRateDialog.this.numRate == 5) {
                    CustomRateDialog.this.numRate = 4;
                    CustomRateDialog.this.lav_star5.setImageResource(R.drawable.rate_star_empty_5);
                } else {
                    CustomRateDialog.this.numRate = 5;
                    CustomRateDialog.this.lav_star1.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star2.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star3.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star4.setImageResource(R.drawable.rate_star_fill);
                    CustomRateDialog.this.lav_star5.setImageResource(R.drawable.rate_star_fill);
                }
                CustomRateDialog.showRating(CustomRateDialog.this, view.getContext());
            }
        }
    }

    /**
     * Reached either through message 5 at the end of the intro chain or through the first star
     * tap, whichever comes first. It cancels all star animations, shows empty stars and rotates
     * the fifth star 0 → -50 → 50 → 0 degrees over 800 ms with a bounce.
     */
    static void endIntro(CustomRateDialog customRateDialog) {
        if (!customRateDialog.isAnimationComplete) {
            customRateDialog.isAnimationComplete = true;
            cancelAnimation(customRateDialog.lav_star1);
            cancelAnimation(customRateDialog.lav_star2);
            cancelAnimation(customRateDialog.lav_star3);
            cancelAnimation(customRateDialog.lav_star4);
            cancelAnimation(customRateDialog.lav_star5);
            customRateDialog.lav_star1.setImageResource(R.drawable.rate_star_empty);
            customRateDialog.lav_star2.setImageResource(R.drawable.rate_star_empty);
            customRateDialog.lav_star3.setImageResource(R.drawable.rate_star_empty);
            customRateDialog.lav_star4.setImageResource(R.drawable.rate_star_empty);
            customRateDialog.lav_star5.setImageResource(R.drawable.rate_star_empty_5);
            customRateDialog.lav_star5.setImageResource(R.drawable.rate_star_empty_5);
            if (customRateDialog.objectAnimator == null) {
                customRateDialog.objectAnimator = ObjectAnimator.ofFloat(customRateDialog.lav_star5, "rotation", 0.0f, -50.0f, 50.0f, 0.0f);
            }
            customRateDialog.objectAnimator.setInterpolator(new BounceInterpolator());
            customRateDialog.objectAnimator.setDuration(800);
            customRateDialog.objectAnimator.start();
        }
    }

    /**
     * Maps numRate onto the UI. A rating of 0 restores the prompt and disables the button. Ratings
     * 1 to 3 share the negative texts and differ only in emoji. A rating of 4 uses the positive
     * texts but keeps the plain rate label. A rating of 5 switches to the store label and hides
     * the hand.
     */
    static void showRating(CustomRateDialog customRateDialog, Context context) {
        int i = customRateDialog.numRate;
        // This case returns early, so it skips the emoji animation and leaves the hand visibility
        // and the result texts as they were.
        if (i == 0) {
            customRateDialog.iv_rate_emoje.setImageResource(R.drawable.rate_emoji_rate_4);
            customRateDialog.rate_tip.setVisibility(View.VISIBLE);
            customRateDialog.rate_tip.setText(context.getResources().getString(R.string.rate_des3));
            customRateDialog.rate_result_tip1.setVisibility(View.INVISIBLE);
            customRateDialog.rate_result_tip2.setVisibility(View.INVISIBLE);
            customRateDialog.btn_rate.setEnabled(false);
            customRateDialog.btn_rate.setTextColor(-1996488705);
            return;
        }
        // Only resultTip1 has an initializer, because the fallback branch does not assign it.
        // Java's definite-assignment rule requires the other three to be set on every branch.
        String resultTip1 = "";
        String resultTip2;
        String buttonText;
        String bestWeCanText;
        if (i == 1) {
            resultTip1 = context.getString(R.string.rate_msg_no);
            resultTip2 = context.getString(R.string.rate_give_feedback);
            buttonText = context.getString(R.string.rate);
            bestWeCanText = context.getString(R.string.rate_the_best_we_can_get);
            customRateDialog.rate_hand.setVisibility(View.VISIBLE);
            customRateDialog.iv_rate_emoje.setImageResource(R.drawable.rate_emoji_1star);
        } else if (i == 2) {
            resultTip1 = context.getString(R.string.rate_msg_no);
            resultTip2 = context.getString(R.string.rate_give_feedback);
            buttonText = context.getString(R.string.rate);
            bestWeCanText = context.getString(R.string.rate_the_best_we_can_get);
            customRateDialog.rate_hand.setVisibility(View.VISIBLE);
            customRateDialog.iv_rate_emoje.setImageResource(R.drawable.rate_emoji_2star);
        } else if (i == 3) {
            resultTip1 = context.getString(R.string.rate_msg_no);
            resultTip2 = context.getString(R.string.rate_give_feedback);
            buttonText = context.getString(R.string.rate);
            bestWeCanText = context.getString(R.string.rate_the_best_we_can_get);
            customRateDialog.rate_hand.setVisibility(View.VISIBLE);
            customRateDialog.iv_rate_emoje.setImageResource(R.drawable.rate_emoji_3star);
        } else if (i == 4) {
            resultTip1 = context.getString(R.string.rate_like_you_too);
            resultTip2 = context.getString(R.string.rate_feedback_msg);
            buttonText = context.getString(R.string.rate);
            bestWeCanText = context.getString(R.string.rate_the_best_we_can_get);
            customRateDialog.rate_hand.setVisibility(View.VISIBLE);
            customRateDialog.iv_rate_emoje.setImageResource(R.drawable.rate_emoji_4star);
        } else if (i != 5) {
            resultTip2 = "";
            buttonText = "";
            bestWeCanText = "";
        } else {
            resultTip1 = context.getString(R.string.rate_like_you_too);
            resultTip2 = context.getString(R.string.rate_feedback_msg);
            buttonText = context.getString(R.string.rate_on_google_play);
            bestWeCanText = context.getString(R.string.rate_plz_leave_review_on_google);
            customRateDialog.rate_hand.setVisibility(View.GONE);
            customRateDialog.iv_rate_emoje.setImageResource(R.drawable.rate_emoji_5star);
        }
        customRateDialog.rate_result_tip1.setText(resultTip1);
        customRateDialog.rate_result_tip2.setText(resultTip2);
        customRateDialog.txtBestWeCan.setText(bestWeCanText);
        customRateDialog.btn_rate.setText(buttonText);
        if (customRateDialog.scaleAnimation == null) {
            // The emoji grows from half size about its own centre. Both animations are built once
            // and reused on every rating change.
            customRateDialog.scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        if (customRateDialog.alphaAnimation == null) {
            customRateDialog.alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        }
        // A new set is built on each call, and false stops it from sharing one interpolator across
        // its children. The 200 ms duration set on the set is pushed down to both reused child
        // animations.
        AnimationSet animationSet =new AnimationSet(false);
        animationSet.addAnimation(customRateDialog.scaleAnimation);
        animationSet.addAnimation(customRateDialog.alphaAnimation);
        animationSet.setDuration(200);
        customRateDialog.iv_rate_emoje.startAnimation(animationSet);
        customRateDialog.rate_tip.setVisibility(View.INVISIBLE);
        customRateDialog.rate_result_tip1.setVisibility(View.VISIBLE);
        customRateDialog.rate_result_tip2.setVisibility(View.VISIBLE);
        // Enabled for every nonzero rating, so the click handler can then route the rating.
        customRateDialog.btn_rate.setEnabled(true);
        customRateDialog.btn_rate.setTextColor(Color.WHITE);
    }

    /**
     * Static helpers and the listeners reach this through the instance. The dismiss listener and
     * onStarClick clear its messages to stop the intro.
     */
    public Handler handler = new animationHandler(this);

    /**
     * Opens the free-text feedback dialog used for ratings below 5. Cancel only stores 1 through
     * Pref_Manager. Submit needs non-empty text, then logs it and stores the same value.
     */
    void userFeedback_Dialog() {
        final Dialog dialog = new Dialog(activity, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.pf_user_feedback);

        if (dialog.getWindow() != null) {
            // Attributes are read only when a window exists, so a null window simply skips the
            // custom transition.
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationTransition;
        }

        Button btnCancel = dialog.findViewById(R.id.btnCancel);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        final EditText editFeedback = dialog.findViewById(R.id.editFeedback);

        btnCancel.setOnClickListener(view -> {
            dialog.dismiss();
            Pref_Manager.putRateInt(1);
        });

        btnSubmit.setOnClickListener(view -> {
            // The exact comparison with "" rejects only an empty field. Text made only of spaces
            // passes and is logged.
            if (editFeedback.getText().toString().equals("")) {
                Toast.makeText(activity, "Please Select at least one reason and write other feedback", Toast.LENGTH_SHORT).show();
            } else {
                dialog.dismiss();

                String feedback_text1 = "";

                if (!editFeedback.getText().toString().equals("")) {
                    // The text is lowercased and given a leading space before logging. For
                    // example, "Too Many Ads" is logged as " too many ads".
                    feedback_text1 = " " + editFeedback.getText().toString().toLowerCase();
                }

                Bundle bundle = new Bundle();
                bundle.putString("REVIEW", feedback_text1);
                // The text goes under the key "REVIEW" of a "Review" event, separate from the
                // "Rate" event sent for five stars.
                FirebaseAnalytics.getInstance(activity).logEvent("Review", bundle);

                Pref_Manager.putRateInt(1);

            }
        });

        dialog.show();
    }

    public void toGooglePlay() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + this.activity.getPackageName()));
        if (this.activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() >= 1) {
            this.activity.startActivity(intent);
        }
    }
}

/*
 * Recalled messages show no visible notice. newView inflates a centered notification layout and
 * stores its text view in a ViewHolder tag, which bindView reads back and then hides. A null
 * summary and empty click handlers keep the row inert.
 */
package uni.UNIAF9CAB0.message;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.RecallMessageItemProvider;
import io.rong.message.RecallNotificationMessage;

import uni.UNIAF9CAB0.R;

/**
 * The row is centered, with no portrait, progress or warning icon.
 */
@ProviderTag(messageContent = RecallNotificationMessage.class, centerInHorizontal = true, showPortrait = false, showProgress = false, showWarning = false, showSummaryWithName = false)
public class RceRecallMessageItemProvider extends RecallMessageItemProvider {

    @Override
    public View newView(Context context, ViewGroup group) {
        // The layout is inflated without a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_information_notification_message, null);
        ViewHolder holder = new ViewHolder();
        holder.contentTextView = (TextView) view.findViewById(R.id.rc_msg);
        holder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, RecallNotificationMessage content, UIMessage data) {
        // Assumes the view came from newView, which set this tag.
        ViewHolder holder = (ViewHolder) v.getTag();

        // The text is set only when there is an operator id.
        if (content != null && data != null && !TextUtils.isEmpty(content.getOperatorId())) {
            holder.contentTextView.setText("重新编辑");
        }
        //不显示撤回通知
        holder.contentTextView.setVisibility(View.GONE);
    }

    @Override
    public Spannable getContentSummary(Context context, RecallNotificationMessage content) {
        // Returns no summary text for this message type.
        return null;
    }

    @Override
    public void onItemClick(View view, int position, RecallNotificationMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, RecallNotificationMessage content, UIMessage message) {

    }

    /**
     * Caches the text view so bindView skips findViewById.
     */
    private static class ViewHolder {
        TextView contentTextView;
    }
}

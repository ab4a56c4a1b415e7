/*
 * Feeds a list of call log entries into a RecyclerView, one call_history_single_item row per
 * entry, showing name, number, date, time, an optional city/state line and a round initial-letter
 * avatar. Tapping a row opens ContactDetailActivity with the entry's details as extras. A long
 * press opens an options dialog whose buttons pass the entry's number or id to ContactOptions to
 * call, text, block or unblock, delete, copy or report. The adapter keeps the list it was given by
 * reference and shares one Context, which must be an Activity for the dialog to open.
 */
package trace.caller.mobile.ui.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.ArrayList;

import trace.caller.mobile.R;
import trace.caller.mobile.models.CallLogItem;
import trace.caller.mobile.ui.activities.ContactDetailActivity;
import trace.caller.mobile.ui.views.RoundedImageView;
import trace.caller.mobile.utils.ContactOptions;

public class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.CallHistoryViewHolder> {

    private final String TAG = CallHistoryAdapter.class.getSimpleName();
    /**
     * Handed to ContactOptions.callContact and smsContact as their request code.
     */
    private static final int REQUEST_CODE_PERMISSION = 2;
    boolean isNumberAlreadyBlocked = false;
    private ArrayList<CallLogItem> callLogItems;
    private Context context;

    /**
     * The list is stored by reference, so later changes to it appear only after the adapter is
     * notified.
     */
    public CallHistoryAdapter(ArrayList<CallLogItem> callLogItems, Context context) {
        this.callLogItems = callLogItems;
        this.context = context;
    }

    @Override
    public CallHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallHistoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_history_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final CallHistoryViewHolder holder, int position) {

        final CallLogItem callLog = callLogItems.get(position);

        holder.callerName.setText(callLog.getName());
        holder.callerNumber.setText(callLog.getNumber());
        holder.callDate.setText(callLog.getDate());
        holder.callTime.setText(callLog.getTime());
        // Rows are recycled, so each visibility is set on every bind. The photo view is always
        // hidden here and only the letter avatar is shown.
        holder.roundedImageView.setVisibility(View.GONE);

        // getCityState must not be null. An empty value hides the line, so no blank gap or text
        // from a previous row remains.
        if (callLog.getCityState().isEmpty()) {
            holder.callerState.setVisibility(View.GONE);
        } else {
            holder.callerState.setVisibility(View.VISIBLE);
            holder.callerState.setText(callLog.getCityState());
        }

        ColorGenerator generator = ColorGenerator.MATERIAL;
        // A new random colour is picked on every bind, so a row's avatar colour can change when it
        // scrolls away and is rebound.
        int color = generator.getRandomColor();
        generator.getColor("user@mail.example");

        char firstLetter = 0;

        // A name starting with '(' uses its second character, so "(555) 123" gives '5'. The name
        // must therefore be non-empty, and at least two characters long in that case, or charAt
        // throws.
        if (callLog.getName().startsWith("(")) {
            firstLetter = callLog.getName().charAt(1);
        } else {
            firstLetter = callLog.getName().charAt(0);
        }

        // round letter avatar in a random colour
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .bold()
                .toUpperCase()
                .endConfig()
                .buildRound(String.valueOf(firstLetter), color);

        holder.imageView.setImageDrawable(drawable);


        holder.logLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri photoUri = callLog.getPhotoUri();
                // An entry without a photo sends an empty string as "ppic" rather than leaving the
                // extra out.
                String photoUriPath = "";
                if (photoUri != null) {
                    photoUriPath = photoUri.toString();
                }
                Intent intent = new Intent(context, ContactDetailActivity.class);
                intent.putExtra("name", callLog.getName());
                intent.putExtra("id", callLog.getId());
                intent.putExtra("number", callLog.getNumber());
                intent.putExtra("ppic", photoUriPath);
                // NEW_TASK lets the activity start even when the stored context is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.logLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showLogOptionsDialog(callLog);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });

    }

    /**
     * Builds and shows a title-less dialog for one entry. Its block row shows the Block or UnBlock
     * label depending on the number's state when the dialog opens. Each button except report
     * dismisses the dialog after calling its ContactOptions helper.
     */
    private void showLogOptionsDialog(final CallLogItem callLog) {

        final Dialog dialog = new Dialog(context);
        // The no-title feature must be requested before setContentView further down, or the window
        // rejects it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Rect displayRectangle = new Rect();
        // This cast requires the adapter's context to be an Activity; any other Context throws
        // ClassCastException here.
        Window window = ((Activity) context).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(displayRectangle);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.call_log_options_dialog_layout, null);

        // The minimum width is 90% of the visible frame, so a frame 1080 px wide gives 972 px.
        layout.setMinimumWidth((int) (displayRectangle.width() * 0.9f));

        final TextView userName = layout.findViewById(R.id.userName);
        final TextView userNumber = layout.findViewById(R.id.userNumber);

        final LinearLayout call = layout.findViewById(R.id.call);
        LinearLayout sms = layout.findViewById(R.id.sms);
        LinearLayout blockToggle = layout.findViewById(R.id.edit);
        LinearLayout blockLayout = layout.findViewById(R.id.block);
        LinearLayout delete = layout.findViewById(R.id.delete);
        LinearLayout copy = layout.findViewById(R.id.copy);

        final ImageView blockImage = layout.findViewById(R.id.editImage);
        final TextView blockTitle = layout.findViewById(R.id.blocktext);
        final TextView reportContact = layout.findViewById(R.id.reportContact);

        userName.setText(callLog.getName());
        userNumber.setText(callLog.getNumber());

        if (ContactOptions.checkIfNumberisBlocked(callLog, context)) {
            blockImage.setImageResource(R.drawable.ic_context_unblock);
            blockTitle.setText("UnBlock");
        } else {
            blockImage.setImageResource(R.drawable.ic_context_block);
            blockTitle.setText("Block");
        }

        reportContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Report leaves the dialog open, unlike the other actions.
                ContactOptions.reportContact(callLog.getNumber(), context);
            }
        });

        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactOptions.callContact(callLog.getNumber(), context, REQUEST_CODE_PERMISSION);
                dialog.dismiss();
            }
        });

        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactOptions.smsContact(callLog.getNumber(), context, REQUEST_CODE_PERMISSION);
                dialog.dismiss();
            }
        });

        blockToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blocked state is read again at click time instead of reusing the check made
                // when the dialog opened, so the toggle acts on the current state.
                if (ContactOptions.checkIfNumberisBlocked(callLog, context)) {
                    ContactOptions.unBlockContact(callLog.getNumber(), context);
                    blockImage.setImageResource(R.drawable.ic_context_block);
                } else {
                    ContactOptions.blockContact(callLog, context);
                    blockImage.setImageResource(R.drawable.ic_context_unblock);
                }
                dialog.dismiss();
                // Rebinds every row once the block state has changed.
                notifyDataSetChanged();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactOptions.deleteLog(callLog.getId(),context);
                dialog.dismiss();
            }
        });

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactOptions.copyContact(callLog.getNumber(), context);
                dialog.dismiss();
            }
        });

        dialog.setContentView(layout);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        return callLogItems.size();
    }

    class CallHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.callerName)
        TextView callerName;

        @BindView(R.id.callerNumber)
        TextView callerNumber;

        @BindView(R.id.callerState)
        TextView callerState;

        @BindView(R.id.log_layout)
        LinearLayout logLayout;

        @BindView(R.id.callDate)
        TextView callDate;

        @BindView(R.id.callTime)
        TextView callTime;

        @BindView(R.id.avatar)
        RoundedImageView roundedImageView;

        @BindView(R.id.avatar2)
        ImageView imageView;

        public CallHistoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

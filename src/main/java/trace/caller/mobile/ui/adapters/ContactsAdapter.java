/*
 * Shows a list of contacts in RecyclerView rows that reuse the call history row layout, with the
 * date, time and location lines hidden. Each row shows the contact's photo when it has one and a
 * round initial-letter avatar otherwise. Tapping a row opens ContactDetailActivity with the
 * contact's name, number and photo path. The list passed in is kept by reference and read on every
 * bind and count.
 */
package trace.caller.mobile.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;

import java.util.ArrayList;

import trace.caller.mobile.R;
import trace.caller.mobile.models.ContactItem;
import trace.caller.mobile.ui.activities.ContactDetailActivity;
import trace.caller.mobile.ui.views.RoundedImageView;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.CallHistoryViewHolder> {

    private final String TAG = ContactsAdapter.class.getSimpleName();
    private static final int REQUEST_CODE_PERMISSION = 2;
    boolean isNumberAlreadyBlocked = false;
    private ArrayList<ContactItem> contactItems;
    private Context context;

    public ContactsAdapter(ArrayList<ContactItem> contactItems, Context context) {
        this.contactItems = contactItems;
        this.context = context;
    }

    @Override
    public CallHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CallHistoryViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.call_history_single_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final CallHistoryViewHolder holder, int position) {

        final ContactItem contact = contactItems.get(position);

        holder.callerName.setText(contact.getName());
        holder.callerNumber.setText(contact.getNumber());
        // These call-specific lines of the shared layout are hidden on every bind because a
        // contact has no date, time or location to show.
        holder.callDate.setVisibility(View.GONE);
        holder.callTime.setVisibility(View.GONE);
        holder.callerState.setVisibility(View.GONE);

        // Rows are recycled, so each branch sets the visibility of both avatar views; otherwise a
        // row could keep the photo or letter of the contact it showed before.
        if (contact.getPhotoUri() != null) {

            Log.d(TAG, "onBindViewHolder: photoUri: " + contact.getPhotoUri());
            holder.roundedImageView.setImageURI(contact.getPhotoUri());

            holder.imageView.setVisibility(View.GONE);
            holder.roundedImageView.setVisibility(View.VISIBLE);

        } else {


            holder.imageView.setVisibility(View.VISIBLE);
            holder.roundedImageView.setVisibility(View.GONE);

            ColorGenerator generator = ColorGenerator.MATERIAL;
            // A new random colour on each bind means a contact's letter avatar may change colour
            // when it is rebound.
            int color = generator.getRandomColor();

            char firstLetter = 0;

            // A leading '(' is skipped, so "(0) Home" gives '0'. The name must be non-empty, and
            // longer than one character when it starts with '(', or charAt throws.
            if (contact.getName().startsWith("(")) {
                firstLetter = contact.getName().charAt(1);
            } else {
                firstLetter = contact.getName().charAt(0);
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

        }

        holder.logLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri photoUri = contact.getPhotoUri();
                // A missing photo is sent as an empty "ppic" string; unlike the call history rows,
                // no "id" extra is added.
                String photoUriPath = "";
                if (photoUri != null) {
                    photoUriPath = photoUri.toString();
                }

                Intent intent = new Intent(context, ContactDetailActivity.class);
                intent.putExtra("name", contact.getName());
                intent.putExtra("number", contact.getNumber());
                intent.putExtra("ppic", photoUriPath);
                // NEW_TASK allows the start from a context that is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // contactItems must not be null.
        return contactItems.size();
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

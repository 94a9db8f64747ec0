/*
 * Lists bank cards with the bank icon loaded by Glide, the bank name and the account text. It
 * reports two row actions through separate listeners. The delete view passes the card to
 * OnDeleteBankCardListener, and a tap on the row root passes the position to the shared
 * OnItemClickListener.
 */
package com.tn.omg.common.app.adapter.point;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tn.omg.common.R;
import com.tn.omg.common.app.adapter.RecyclerAdapter;
import com.tn.omg.common.app.adapter.RecyclerHolder;
import com.tn.omg.common.app.listener.OnItemClickListener;
import com.tn.omg.common.model.account.BankCard;

import java.util.List;

public class BankCardListAdapter extends RecyclerAdapter<BankCard> {

    /**
     * Both listeners must be set before the user taps a row, because the click handlers call them
     * directly.
     */
    private OnDeleteBankCardListener onDeleteBankCardListener;

    private OnItemClickListener onItemClickListener;

    public void setOnDeleteBankCardListener(OnDeleteBankCardListener onDeleteBankCardListener) {
        this.onDeleteBankCardListener = onDeleteBankCardListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnDeleteBankCardListener {
        void onDeleteBankCard(BankCard card);
    }


    public BankCardListAdapter(Context context, List<BankCard> datas) {
        super(context, datas, R.layout.item_bankcard_list);
    }

    @Override
    public void onBind(RecyclerHolder holder, final int position, final BankCard bankCard) {
        ImageView img_bank = holder.$(R.id.img_bank);
        // The bitmap is centre-cropped, and a placeholder shows until the image loads.
        Glide.with(mContext).load(bankCard.getBank().getIcon()).asBitmap().centerCrop().placeholder(R.drawable.bg_snatch_record).into(img_bank);
        holder.setText(R.id.tv_bank_name, bankCard.getBank().getName());

        holder.setText(R.id.tv_bank_card, bankCard.getAccount());

        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The card object is handed over rather than its position, so the caller gets the
                // card without looking it up.
                onDeleteBankCardListener.onDeleteBankCard(bankCard);
            }
        });

        holder.setOnClickListener(R.id.root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.OnClick(position);
            }
        });
    }


}

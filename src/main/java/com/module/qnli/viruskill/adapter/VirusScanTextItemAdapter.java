/*
 * Keeps a rolling list of scan step names, each row showing a spinning loader in state 0 and a
 * result icon in states 1 and 2. addItem appends a row and closes out the previous one:
 * updateCurrentItemState sets the state of the item held in currentItem to 2 when its safe flag is
 * set or to 1 otherwise, and then the new item becomes current. clearItems resets both the list
 * and currentItem.
 */
package com.module.qnli.viruskill.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.widget.RotationLoadingView;
import com.fowell.nopro.R;

import java.util.ArrayList;
import java.util.List;

import scan.ScanItem;

public class VirusScanTextItemAdapter extends RecyclerView.Adapter<VirusScanTextItemAdapter.MineViewHolder> {

    public List<ScanItem> items=new ArrayList<>();
    /**
     * The most recently added item, which the next addItem or updateCurrentItemState call marks
     * finished; null before the first addItem and after clearItems.
     */
    public ScanItem currentItem;
    @NonNull
    @Override
    public MineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view=
                LayoutInflater.from(parent.getContext()).inflate(R.layout.riri,parent,false);
        return new MineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MineViewHolder holder, int position) {
        ScanItem item=items.get(position);
        holder.bind(item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MineViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView statusIcon;
        public RotationLoadingView loadingView;

        public MineViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText=itemView.findViewById(R.id.giirjfri);
            statusIcon=itemView.findViewById(R.id.jrfiiirif);
            loadingView=itemView.findViewById(R.id.gfjg);
            loadingView.setResId(R.mipmap.rrrffjfrr);
        }
        public void bind(ScanItem item){
            titleText.setText(item.name);
            // 0: still scanning; 1 and 2: finished, each with its own result icon
            switch (item.state){
                case 0:
                    statusIcon.setVisibility(View.GONE);
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.startRotation();
                    break;
                case 1:
                    statusIcon.setImageResource(R.drawable.rggrff);
                    statusIcon.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    break;
                case 2:
                    statusIcon.setImageResource(R.drawable.rifggj);
                    statusIcon.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    break;
            }

        }
    }

    public void clearItems(){
        currentItem=null;
        items.clear();
        notifyDataSetChanged();
    }

    public void addItem(ScanItem item){
        items.add(item);
        notifyItemInserted(items.size()-1);
        // The previous item has to be finished before currentItem is reassigned; swapping these
        // two lines would mark the new item finished instead. Example: after adding A then B, A
        // shows its result icon while B keeps the state it was added with.
        updateCurrentItemState();
        currentItem=item;
    }
    /**
     * Throws IndexOutOfBoundsException on an empty list; the fragment only calls it once four rows
     * exist.
     */
    public void removeFirstItem(){
        items.remove(0);
        notifyItemRemoved(0);
    }

    public void updateCurrentItemState() {
        if(currentItem==null){
            return;
        }
        currentItem.state = currentItem.safe
                ? 2 : 1;
        // A full refresh is used because the adapter does not track currentItem's position, which
        // shifts whenever removeFirstItem drops a row.
        notifyDataSetChanged();
    }
}

/*
 * Shows a list of deep-clean permission entries in a RecyclerView, each row an icon, a title and a
 * content text taken from one bean. Callers hand over the whole list through submitList, which
 * replaces the adapter's contents and redraws every row, and the view holder looks its three views
 * up again on every bind.
 */
package com.module.qnli.newclean.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fowell.nopro.R;
import com.module.qnli.newclean.bean.DeepCleanPermissionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 深度清理权限列表适配器
 **/
public final class DeepCleanPermissionAdapter extends RecyclerView.Adapter<DeepCleanPermissionAdapter.DeepCleanPermissionViewHolder> {

    public final ArrayList<DeepCleanPermissionBean> dataSets = new ArrayList<>();

    @NonNull
    @Override
    public DeepCleanPermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.giirjg, parent, false);

        return new DeepCleanPermissionViewHolder(inflate);
    }

    @Override
    public int getItemCount() {
        return dataSets.size();
    }

    @Override
    public void onBindViewHolder(@NonNull DeepCleanPermissionViewHolder holder, int position) {

        DeepCleanPermissionBean deepCleanPermissionBean = dataSets.get(position);

        holder.bind(deepCleanPermissionBean);
    }

    /**
     * Replaces rather than appends: the old entries are dropped, the new ones are copied in order
     * and every row is redrawn. data must not be null, since ArrayList.addAll throws on null.
     */
    public final void submitList(List<DeepCleanPermissionBean> data){
        this.dataSets.clear();
        this.dataSets.addAll(data);
        notifyDataSetChanged();
    }

    public static final class DeepCleanPermissionViewHolder extends RecyclerView.ViewHolder{

        public DeepCleanPermissionViewHolder(View itemview) {
            super(itemview);
        }

        /**
         * Views are found on each call rather than cached, so a bind costs three lookups. All
         * three bean fields are written every time, so a recycled row never keeps an older entry's
         * values.
         */
        public final void bind(DeepCleanPermissionBean deepCleanPermissionBean){
            ImageView iv = itemView.findViewById(R.id.rrjg);
            TextView tv_title = itemView.findViewById(R.id.rjfiggigf);
            TextView tv_content = itemView.findViewById(R.id.ffr);
            iv.setImageResource(deepCleanPermissionBean.getIcon());
            tv_title.setText(deepCleanPermissionBean.getTitle());
            tv_content.setText(deepCleanPermissionBean.getContent());

        }
    }



}

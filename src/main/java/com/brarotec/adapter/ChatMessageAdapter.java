/*
 * List adapter for classroom chat that shows each message in one of two row layouts, chosen by its
 * type. getItemViewType and getView use the same test, type == -1, so a recycled row handed to
 * getView always came from the layout it expects. Rows are built through ViewHolder, and Glide
 * loads the avatar with a fallback image.
 */
package com.brarotec.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.brarotec.R;
import com.brarotec.bean.MyClassroomListMode;
import com.brarotec.utils.ViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 课堂聊天列表: type 为 -1 的消息用左侧布局, 其余用右侧布局
 */
public class ChatMessageAdapter extends BaseAdapter {

    private List<MyClassroomListMode> messages;
    private Context context;
    private int leftLayout;
    private int rightLayout;

    public ChatMessageAdapter(List<MyClassroomListMode> messages, Context context, int leftLayout, int rightLayout) {
        this.messages = messages;
        this.context = context;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public MyClassroomListMode getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // View types 0 and 1 match getViewTypeCount of 2. For example, a message with type -1 gets
        // view type 0 and leftLayout, while any other value, such as 0 or 3, gets view type 1 and
        // rightLayout.
        return messages.get(position).getType() == -1 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyClassroomListMode message = messages.get(position);
        int layoutId = message.getType() == -1 ? leftLayout : rightLayout;
        ViewHolder holder = ViewHolder.getViewHolder(context, convertView, parent, layoutId, position);
        holder.setText(R.id.title, message.getName());
        holder.setText(R.id.content, message.getContent());
        holder.setText(R.id.time, message.getTime());
        ImageView avatar = holder.getView(R.id.user_image);
        // asBitmap loads a still image, and if the load fails the default header image is shown
        // instead.
        Glide.with(context).load(message.getImgurl()).asBitmap().error(R.mipmap.brarotec_header_img).into(avatar);
        return holder.getConvertView();
    }
}

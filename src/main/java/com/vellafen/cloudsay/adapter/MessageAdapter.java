/*
 * Adapter for group chat messages that recycles row views through MessageHolder. For each message
 * it looks up the sender in the shared ContactManager. The display name falls back to the peer id
 * when the contact or its name is missing, and the avatar falls back to an empty string. Own
 * messages are right-aligned with the right avatar and no name; others are left-aligned with the
 * left avatar and the name.
 */
package com.vellafen.cloudsay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.TIMTextElem;
import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.data.Contact;
import com.vellafen.cloudsay.model.ChatMessage;
import com.vellafen.cloudsay.util.ContactManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 群聊消息列表：自己的消息靠右，他人的消息靠左并显示昵称
 */
public class MessageAdapter extends BaseAdapter {

	Context context;
	List<ChatMessage> messages;
	/**
	 * One formatter is shared by all rows; getView runs on the UI thread, so it is never used
	 * concurrently here.
	 */
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");

	public MessageAdapter(Context context, List<ChatMessage> messages) {
		this.context = context;
		this.messages = messages;
		// Registers with the shared ContactManager as soon as the adapter is built, before any row
		// is bound.
		ContactManager.getInstance().addAdapter(this);
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageHolder holder;
		// Recycled rows keep whatever the last message set, so every field below is assigned on
		// every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_message, parent, false);
			holder = new MessageHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_chat_msg_time);
			holder.bodyLayout = (LinearLayout) convertView.findViewById(R.id.lin_chat_msg_body);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_chat_msg_name);
			holder.textView = (TextView) convertView.findViewById(R.id.tv_chat_msg_text);
			holder.leftAvatar = (ImageView) convertView.findViewById(R.id.img_chat_msg_left);
			holder.rightAvatar = (ImageView) convertView.findViewById(R.id.img_chat_msg_right);
			convertView.setTag(holder);
		} else {
			holder = (MessageHolder) convertView.getTag();
		}

		ChatMessage message = messages.get(position);
		boolean self = message.getMessage().isSelf();
		Contact contact = ContactManager.getInstance().getContact(message.getPeerId());
		String name = contact == null || contact.getName() == null ? message.getPeerId() : contact.getName();
		String avatar = contact == null || contact.getAvatarUrl() == null ? "" : contact.getAvatarUrl();

		// The timestamp is taken as seconds and scaled to milliseconds: 60 becomes 60,000 ms and
		// is formatted in the device's time zone.
		holder.timeView.setText(format.format(new Date(message.getTimestamp() * 1000)));
		// Only text elements show their text; any other element type leaves the bubble empty.
		holder.textView.setText(message.getElement() instanceof TIMTextElem
				? ((TIMTextElem) message.getElement()).getText() : "");
		holder.nameView.setText(name);
		holder.nameView.setVisibility(self ? View.GONE : View.VISIBLE);
		holder.bodyLayout.setGravity(self ? Gravity.RIGHT : Gravity.LEFT);
		ImageView shown = self ? holder.rightAvatar : holder.leftAvatar;
		(self ? holder.leftAvatar : holder.rightAvatar).setVisibility(View.INVISIBLE);
		shown.setVisibility(View.VISIBLE);
		CommonUtil.loadImage(avatar, shown, context);
		return convertView;
	}

	/**
	 * Static, so holders keep no reference to the adapter.
	 */
	static class MessageHolder {
		TextView timeView;
		TextView nameView;
		TextView textView;
		LinearLayout bodyLayout;
		ImageView leftAvatar;
		ImageView rightAvatar;
	}
}

/*
 * Binds Profile2 entries to list rows, inflating a different layout for position 0, with a click
 * on the avatar opening the author's page. Each position gets one row view, inflated on its first
 * request and kept in viewCache and holderCache, so convertView is never used. Every getView call
 * rebinds text and images from the current items list, even for a cached row. LikeTask posts the
 * item's articleId and the user's memberId in the background, then on the UI thread shows the
 * count plus one, swaps in the red icon and sets the cached item's dig flag.
 */
package com.vellafen.cloudsay.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.common.CommonUtil;
import com.vellafen.cloudsay.model.Profile2;
import com.vellafen.cloudsay.model.User;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Suppresses the lint hint to replace the Integer-keyed HashMaps below with SparseArray.
 */
@SuppressLint("UseSparseArrays") 
public class ChoiceAdapter extends BaseAdapter {
	
	/**
	 * Holds one inflated row per position for the adapter's whole lifetime, so memory grows with
	 * the number of positions ever shown; LikeTask also reads resources through the row stored
	 * here.
	 */
	HashMap<Integer, View> viewCache = new HashMap<Integer, View>();
	HashMap<Integer, Integer> positionCache = new HashMap<Integer, Integer>();
	HashMap<Integer, Integer> typeCache = new HashMap<Integer, Integer>();
	/**
	 * Parallel to viewCache, keyed by the same position, so a cached row and its holder are
	 * fetched together.
	 */
	HashMap<Integer, ChoiceHolder> holderCache = new HashMap<Integer, ChoiceHolder>();
	/**
	 * Holds the item object that sat at each position when its row was first built; LikeTask
	 * updates the dig flag through this reference, not through items.
	 */
	HashMap<Integer, Profile2> dataCache = new HashMap<Integer, Profile2>();
	
	User user;
	Context context;
	List<Profile2> items;
	/**
	 * Overwritten on every getView call, so it only points at the right row during that call.
	 */
	ChoiceHolder currentHolder = null; 
	
	class ChoiceHolder{
		
		ImageView avatarView;
		RelativeLayout backgroundLayout;
		ImageView choiceImage;
		TextView titleView;
		TextView nicknameView;
		TextView digNumView;
		TextView typeView;
		TextView itemTitleView;
		TextView contentView;
	}
		
	/**
	 * The list is kept by reference, so getCount and getView always see its current contents.
	 */
	public ChoiceAdapter(Context context, List<Profile2> items, User user) {
			
			this.context = context;
			this.items = items;
			this.user = user;
	}


	public int getCount() {
	
		return items.size();
	}

	public Object getItem(int position) {
		
		return items.get(position);
	}

	public long getItemId(int position) {
		
		return position;
	}
	
	@SuppressLint({ "NewApi", "ShowToast" }) @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view;
		// Views are cached per position instead of being recycled
		if(viewCache.get(position)==null){
			currentHolder = new ChoiceHolder();
			// Position 0 gets home_choice_items1 and every other position home_choice_items;
			// inflating with a null parent means the layout root's layout_* attributes are not
			// applied.
			if(position==0){
				view = LayoutInflater.from(context).inflate(R.layout.home_choice_items1, null);
			}else{
				view = LayoutInflater.from(context).inflate(R.layout.home_choice_items, null);
			}
			currentHolder.avatarView = (ImageView)view.findViewById(R.id.img_choice_item_tx);
			currentHolder.backgroundLayout = (RelativeLayout) view.findViewById(R.id.re_hchoic_items_huang);
			currentHolder.choiceImage = (ImageView) view.findViewById(R.id.img_choive_item);
			currentHolder.titleView = (TextView) view.findViewById(R.id.tv_follow_item_title);
			currentHolder.nicknameView = (TextView) view.findViewById(R.id.tv_follow_item_nicname);
			currentHolder.digNumView = (TextView) view.findViewById(R.id.tv_follow_item_digNum);
			currentHolder.typeView = (TextView) view.findViewById(R.id.tv_choice_item_type);
			currentHolder.itemTitleView = (TextView) view.findViewById(R.id.tv_choice_item_title);
			currentHolder.contentView = (TextView) view.findViewById(R.id.tv_choice_item_content);
			view.setTag(currentHolder);
			viewCache.put(position, view);
			holderCache.put(position, currentHolder);
			// Stored once, on the row's first bind; later changes to which object sits at this
			// position in items are not reflected here.
			dataCache.put(position, items.get(position));
		}else{
			view = viewCache.get(position);
			currentHolder = holderCache.get(position);
		}
		
	    // These bindings run for cached rows too, so edited item fields appear whenever the row is
	    // requested again.
	    CommonUtil.loadImage(items.get(position).getAvatar(), currentHolder.avatarView, context);
	    CommonUtil.loadPicture(items.get(position).getTitlePic(), currentHolder.choiceImage, context);
	    // 204 of 255 leaves the row background at 80% opacity.
	    currentHolder.backgroundLayout.getBackground().setAlpha(204);
	    currentHolder.digNumView.setText(items.get(position).getNickname());
	    currentHolder.typeView.setText(items.get(position).getTypeName());
	    currentHolder.itemTitleView.setText(items.get(position).getTitle());
	    currentHolder.contentView.setText(items.get(position).getSummary());
	    // titleView receives the dig count and nicknameView the comment count, each behind two
	    // spaces.
	    currentHolder.titleView.setText("  "+items.get(position).getDigCount());
	    currentHolder.nicknameView.setText("  "+items.get(position).getCommentCount());
	    // A new listener per bind captures this position, so a click resolves the item from items
	    // at click time.
	    currentHolder.avatarView.setOnClickListener(new RedsCentreClickListener(this, position));
		return view;
	}

	/**
	 * A null observer is dropped here instead of reaching the base class's observable, which
	 * rejects null.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		
		if(observer != null){
			super.unregisterDataSetObserver(observer);
		}
	}
	
	/**
	 * Expects four execute arguments in order: the TextView showing the count, the request URL, a
	 * String, and the Integer row position.
	 */
	class LikeTask extends AsyncTask<Object, Object, Object>{
		
		LikeTaskHolder holder;

		@Override
		protected Object doInBackground(Object... params) {
			
			// The holder is built on the background thread and passed back as the result, which is
			// how onPostExecute learns the view and position.
			holder = new LikeTaskHolder();
			holder.countView = (TextView) params[0];
			holder.url = (String) params[1];
			holder.params = (String) params[2];
			holder.position = (Integer) params[3];
			
			// The request body carries a fixed version field, the article at the given position
			// and the logged-in member.
			JSONObject jsonObj = new JSONObject();
           	 try {
           		 jsonObj.put("v", "1.0");
           		 jsonObj.put("articleId", items.get(holder.position).getArticleId());
           		 jsonObj.put("memberId", user.getMemberId());
           	 } catch (JSONException e) {
           		e.printStackTrace();
           	 }
           	 
           	 String response =CommonUtil.postJsonRequest(holder.url,jsonObj);

           	 Log.d("getaraList", "--------getaraList-----+"+response);   
           	 
           	// The response is parsed only to log its error field; onPostExecute runs the same way
           	// whatever the server answered.
           	try {
				JSONObject object = new JSONObject(response);
				String error = object.getString("error");
				
				Log.d("wzz", "dz----"+error);
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return holder;
			
		}

		@Override
		protected void onPostExecute(Object result) {
			
			LikeTaskHolder holder = (LikeTaskHolder)result;
			
			// Adds one to the stored dig count, e.g. "12" is shown as "  13"; a count that is not
			// an integer makes parseInt throw.
			holder.countView.setText("  "+(Integer.parseInt(items.get(holder.position).getDigCount())+1));
			
			// Needs viewCache to hold a row for this position, so the row must already have been
			// bound.
			Drawable markerImage  = viewCache.get(holder.position).getResources().getDrawable(R.drawable.pl_zan_red);  
			// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum
			// size first or nothing would be drawn.
			markerImage.setBounds(0, 0, markerImage.getMinimumWidth(), markerImage.getMinimumHeight());  
			holder.countView.setCompoundDrawables(markerImage, null, null, null);
			dataCache.get(holder.position).setIsDig("false");
			
			super.onPostExecute(result);
		}
		
		/**
		 * Carries the task arguments from doInBackground to onPostExecute.
		 */
		class LikeTaskHolder{
			 
			TextView countView;
			String url;
			String params;
			int position;
		}
	}
}

/*
 * Shows a numbered list of Pair entries in common_problem_item rows, with the first value as a
 * numbered title and the second as indented answer text. Rows are reused through convertView, and
 * a holder kept as the row's tag saves the two view lookups.
 */
package com.vellafen.cloudsay.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vellafen.cloudsay.R;
import com.vellafen.cloudsay.model.Pair;

import java.util.List;

public class CommonProblemAdapter extends BaseAdapter {
	
	Context context;
	List<Pair> problems;
	/**
	 * Reassigned on each getView call to the holder of the row being bound.
	 */
	CommonProblemHolder holder = null;
	
	class CommonProblemHolder {
		
		TextView answerView;
		TextView titleView;
	}
	
	public CommonProblemAdapter(List<Pair> problems, Context context){
		
		this.problems = problems;
		this.context = context;
	}

	public int getCount() {
		
		return problems.size();
	}

	public Object getItem(int position) {
		
		return problems.get(position);
	}

	public long getItemId(int position) {
		
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		
		View view;
		if(convertView == null){
			
			holder = new CommonProblemHolder();
			view = LayoutInflater.from(context).inflate(R.layout.common_problem_item, null);
			holder.answerView = (TextView) view.findViewById(R.id.tv_problem_anwser);
			holder.titleView = (TextView) view.findViewById(R.id.tv_problem_title);
			view.setTag(holder);
		}else{
			
			view = convertView;
			holder = (CommonProblemHolder)view.getTag();
		}
		
		Pair currentProblem = problems.get(position);
		// Six leading spaces indent the answer text.
		holder.answerView.setText("      "+currentProblem.getSecond());
		// Numbers start at 1: position 0 with first value "Login" shows "1.Login".
		holder.titleView.setText((position+1)+"."+currentProblem.getFirst());
		
		return view;
	}
	
	/**
	 * Drops a null observer instead of passing it to the base class's observable, which rejects
	 * null.
	 */
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		
		if(observer != null){
			super.unregisterDataSetObserver(observer);
		}
	}

}

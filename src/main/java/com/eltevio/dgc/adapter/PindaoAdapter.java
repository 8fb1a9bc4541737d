/*
 * Lists channel entries, one row per PindaoInfo, showing the channel image, title and description.
 * Images load through the ImageLoader built in the constructor. Each row view's tag is set to its
 * PindaoInfo, so click code can read the entry straight from the view.
 */
package com.eltevio.dgc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltevio.dgc.ImageUrls;
import com.eltevio.dgc.entity.PindaoInfo;
import com.waychel.tools.image.ImageLoader;

import ibuger.yichuncircle.R;

import java.util.List;

public class PindaoAdapter extends BaseAdapter {
	private List<PindaoInfo> items;

	private Context context;
	private ImageLoader imageLoader;
	private LayoutInflater inflater;
	
	public PindaoAdapter(Context context,List<PindaoInfo> items){
		this.context=context;
		this.items=items;
		inflater=LayoutInflater.from(context);
		imageLoader=new ImageLoader(context);
	}
	@Override
	public int getCount() {
		// A null list reports zero rows.
		return items!=null?items.size():0;
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v=convertView;
		// No view holder is used: a recycled row is reused, but its child views are looked up
		// again on every bind.
		if(v==null){
			v=inflater.inflate(R.layout.check_pindao_item, null);
		}
		PindaoInfo item=items.get(position);
		ImageView image=(ImageView)v.findViewById(R.id.pindao_img);
		// The cut-image URL is built from the image id alone, with no size arguments.
		String imgURL= ImageUrls.format(context, R.string.comm_cut_img_url, item.getImg_id());
		imageLoader.display(image, imgURL);
		TextView name=(TextView)v.findViewById(R.id.pindao_name);
		name.setText(item.getTitle());
		TextView desc=(TextView)v.findViewById(R.id.pindao_desc);
		desc.setText(item.getDesc());
		v.setTag(item);
		return v;
	}

}

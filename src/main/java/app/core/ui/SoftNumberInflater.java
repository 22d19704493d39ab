/*
 * Inflates the soft-number ViewStub into the Holder, then splits the company info string by the
 * split-key string. Each piece is shown as its own centered, black, 15sp TextView in the
 * other-text container. A failure at any step stops silently, and by then the Holder may already
 * hold the inflated view.
 */
package app.core.ui;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leyun.core.R;

import app.core.util.Holder;
import app.core.util.function.HolderConsumer;

public final class SoftNumberInflater implements HolderConsumer {
	
	public final SplashActivity activity;
	
	public SoftNumberInflater(SplashActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void accept(Holder holder) {
		try {
			// 获取布局文件
			ViewStub contentViewStub = activity.findViewById(R.id.soft_number_content);
			
			holder.value = contentViewStub.inflate();
			
			Resources resources = activity.getResources();
			String key = resources.getString(R.string.split_key);
			String content = resources.getString(R.string.company_info);
			// split treats the key as a regular expression and drops trailing empty pieces. For
			// example, key ";" applied to "A;B;" gives two pieces, A and B.
			String[] infos = content.split(key);
			
			// The length is zero only when the text holds nothing but separators; an empty text
			// still yields one empty piece.
			if(infos.length > 0) {
				LinearLayout otherTextContainer = activity.findViewById(R.id.other_text_container);
				// Clearing the container first keeps a repeated call from stacking duplicate
				// lines.
				otherTextContainer.removeAllViews();
				LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				lParam.gravity = Gravity.CENTER;
				for (String info : infos) {
					TextView child = new TextView(activity);
					child.setText(info);
					child.setTextSize(15);
					child.setTextColor(resources.getColor(android.R.color.black));
					otherTextContainer.addView(child, lParam);
				}
			}
			
		}catch(Throwable ignore){
		}
	}
}

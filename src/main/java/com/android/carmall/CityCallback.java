/*
 * Fills the picker's city column after a successful city response, and attaches the handler that
 * returns the chosen city. It reaches the activity only through the ProvinceCallback it was built
 * with. It stores the parsed cities on the activity so that CityClickListener can index them by
 * row position.
 */
package com.android.carmall;

import android.widget.SimpleAdapter;

import com.android.carmall.http.Os;
import com.android.carmall.json.City;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

class CityCallback extends Os<ResponseBody> {
	/**
	 * Kept so that CityClickListener can walk back through it to the activity and its province
	 * selection.
	 */
	final ProvinceCallback provinceCallback;

	CityCallback(ProvinceCallback o) {
		provinceCallback = o;
	}

	@Override
	public void R(String result) {
		// When checkret rejects the result nothing changes, and the previous city rows and
		// listener stay in place.
		if (provinceCallback.activity.app.checkret(result)) {
			// Replaces the activity's cities, and each row built below sits at the same index as
			// its city, which CityClickListener relies on.
			provinceCallback.activity.cities = City.arrayCityFromData(provinceCallback.activity.app.getdata(result));
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < provinceCallback.activity.cities.size(); i++)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				// The two trailing spaces only affect the row text, because the value sent back is
				// the raw name from cities.
				map.put("市", provinceCallback.activity.cities.get(i).name + "  ");
				list.add(map);
			}
			SimpleAdapter adapter = new SimpleAdapter(provinceCallback.activity, list,
					R.layout.price_item, new String[] { "市" },
					new int[] { R.id.keyword });
			provinceCallback.activity.cityList.setAdapter(adapter);
			provinceCallback.activity.cityList.setOnItemClickListener(new CityClickListener(this));
		}
	}
}

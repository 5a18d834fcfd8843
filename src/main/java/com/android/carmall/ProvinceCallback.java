/*
 * Fills the province column from a successful region response, and makes each province row start a
 * city request for that province. It holds the activity that all the region callbacks share. The
 * provinces list and selectedProvince are written here and later read by the city click handler,
 * so a city can only be returned after a province tap.
 */
package com.android.carmall;

import android.widget.SimpleAdapter;

import com.android.carmall.http.Http;
import com.android.carmall.http.Os;
import com.android.carmall.json.City;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

class ProvinceCallback extends Os<ResponseBody> {
	final CityPickActivity activity;

	ProvinceCallback(CityPickActivity o) {
		activity = o;
	}

	@Override
	public void R(String result) {
		if (activity.app.checkret(result)) {
			// Stored on the activity because the click handler below and CityClickListener look
			// provinces up by row position.
			activity.provinces = City.arrayCityFromData(activity.app.getdata(result));
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < activity.provinces.size(); i++)
			{
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("省", activity.provinces.get(i).name);
				list.add(map);
			}
			SimpleAdapter adapter = new SimpleAdapter(activity, list,
					R.layout.price_item, new String[] { "省" },
					new int[] { R.id.keyword });
			activity.provinceList.setAdapter(adapter);
			// selectedProvince is set before the request so that the city tap later reports this
			// province's name.
			activity.provinceList.setOnItemClickListener((parent, view, position, id) -> {
				activity.selectedProvince = position;
				// Same endpoint as loadProvinces, but with type "2" and this province's code as
				// uppercode. Inside the lambda, this is the ProvinceCallback, which gives
				// CityCallback its path to the activity.
				Http.getInstance().post("api/open/1018",
						activity.app.getMap("{\n" +
								"  \"uppercode\" : \"" + activity.provinces.get(position).code + "\",\n" +
								"  \"type\" : \"2\",\n" +
								"  \"maxid\" : \"\"\n" +
								"}"),
						new CityCallback(this)
				);
			});
		}
	}
}

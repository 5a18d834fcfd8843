/*
 * Ends the picker when a city row is tapped. It returns result code 20 on the activity's own
 * launching intent, with the selected province's name under "city" and the city's name and code
 * under "area" and "ccode", then finishes.
 */
package com.android.carmall;

import android.view.View;
import android.widget.AdapterView;

class CityClickListener implements AdapterView.OnItemClickListener {
	final CityCallback cityCallback;

	CityClickListener(CityCallback o) {
		cityCallback = o;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes cities directly, so the adapter must have been built from that same
		// list; selectedProvince was set by the province tap that requested these cities.
		cityCallback.provinceCallback.activity.setResult(20,
				cityCallback.provinceCallback.activity.getIntent()
						.putExtra("city", cityCallback.provinceCallback.activity.provinces.get(cityCallback.provinceCallback.activity.selectedProvince).name)
						.putExtra("area", cityCallback.provinceCallback.activity.cities.get(position).name)
						.putExtra("ccode", cityCallback.provinceCallback.activity.cities.get(position).code));
		cityCallback.provinceCallback.activity.finish();
	}
}

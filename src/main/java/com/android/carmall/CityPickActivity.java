/*
 * Two-level region picker. onCreate binds the views and requests provinces, and ProvinceCallback
 * fills the province column. A province tap requests that province's cities through CityCallback,
 * and a city tap returns the choice via CityClickListener. The package-private fields are the
 * shared state those callbacks read and write.
 */
package com.android.carmall;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.carmall.http.Http;
import com.android.carmall.json.City;

import java.util.List;

public class CityPickActivity extends Activity {
	Application app;
	List<City> provinces;
	List<City> cities;
	/**
	 * Index into provinces of the last tapped province row, written before each city request and
	 * read when a city is chosen.
	 */
	int selectedProvince;

	@BindView(R.id.省)
	ListView provinceList;
	@BindView(R.id.市)
	ListView cityList;
	@BindView(R.id.title)
	TextView titleView;
	@BindView(R.id.title_back)
	ImageView backButton;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chepaichaxun);
		// Must follow setContentView so that the lists and title views exist for the lines below.
		ButterKnife.bind(this);
		app = (Application) getApplication();

		titleView.setText("选择地区");
		backButton.setOnClickListener(v -> finish());

		loadProvinces();
	}

	void loadProvinces() {
		// Type "1" with an empty uppercode yields the province list, while ProvinceCallback later
		// sends type "2" with a province code to get that province's cities.
		Http.getInstance().post("api/open/1018",
				app.getMap("{\n" +
						"  \"uppercode\" : \"\",\n" +
						"  \"type\" : \"1\",\n" +
						"  \"maxid\" : \"\"\n" +
						"}"),
				new ProvinceCallback(this)
		);
	}
}

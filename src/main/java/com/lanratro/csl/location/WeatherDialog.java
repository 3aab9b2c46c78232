/*
 * Shows a dialog with the weather for a field, fetched from the server's Getweather endpoint. The
 * constructor keeps the zip, city and field number only when zip and city are both non-null and
 * non-empty; otherwise it shows a toast. onCreate inflates the layout, starts the first request
 * and wires the close and refresh icons. Each request shows a blocking progress dialog, and every
 * callback dismisses it. On a successful "weather" reply, Gson parses the JSON and its values fill
 * the text views and the icon image.
 */
package com.lanratro.csl.location;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.weather;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;

public class WeatherDialog extends Dialog implements onApiFinish {

    /**
     * onSuccess fills these views: mainWeather gets the temperature, location the place name and
     * weatherName the climate text. The views named rain and sun receive the low and high
     * temperature.
     */
    private TextView mainWeather, location, weatherName, wind, rain, sun;
    private ImageView weatherImage;
    /**
     * A new instance is created on each request, so callbacks dismiss whichever spinner was
     * created last.
     */
    private ProgressDialog progressDialog;
    private Context mContext;
    /**
     * These stay null when the constructor rejects the location, and fieldNumber is then put into
     * the request map as null.
     */
    private  String zip,city,fieldNumber;

    WeatherDialog(Context context, String zip, String city, String fieldNumber) {
        super(context);
        mContext = context;
        // Both checks must pass. A null or empty zip or city leaves all three fields unset and
        // only shows a toast, and the dialog can still be shown afterwards.
        if (zip != null && city != null) {
            if (!zip.equals("") && !city.equals("")) {
                this.zip = zip;
                this.city = city;
                this.fieldNumber = fieldNumber;
            } else {
                Toast.makeText(mContext, "Location is Unavailable For Weather Forecast", Toast.LENGTH_LONG).show();

            }
        } else {
            Toast.makeText(mContext, "Location is Unavailable For Weather Forecast", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android only accepts window feature
        // requests before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.weather_dialog);

        // The first fetch starts as soon as the dialog is created, and the refresh icon repeats
        // the same request.
        callWebservice();


        mainWeather = findViewById(R.id.txt_weather);
        location = findViewById(R.id.txt_location);
        weatherName = findViewById(R.id.txt_weathername);
        wind = findViewById(R.id.txt_wind);
        rain = findViewById(R.id.txt_rain);
        sun = findViewById(R.id.txt_sun);
        weatherImage = findViewById(R.id.img_weather);
        ImageView close = findViewById(R.id.img_close);
        ImageView refresh = findViewById(R.id.img_refresh);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callWebservice();
            }
        });

    }

    private void callWebservice() {
        // setCancelable(false) keeps the spinner up until one of the five callbacks below
        // dismisses it.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        String url = CSLConstants.URL + "Getweather";
        HashMap<String, String> datda = new HashMap<String, String>();
        // The request parameters are field_number and season. The season is read from the shared
        // AppSession instance at call time, so a refresh picks up a changed season.
        datda.put("field_number", fieldNumber);
        datda.put("season", AppSession.getInstance().getSeasonName());


        // The second execute argument, "weather", comes back as name in the callbacks. onSuccess
        // parses only replies whose name matches it, ignoring case.
        new CallWebServiceTask(WeatherDialog.this, datda).execute(url, "weather");
    }

    @Override
    public void onSuccess(String name, String json_response) {
        progressDialog.dismiss();
        Log.d("loggs_weatherres", "" + json_response);
        if (name.equalsIgnoreCase("weather")) {
            Gson gson = new Gson();
            // The field reads below expect a result object in the reply, and the strings are shown
            // exactly as received.
            weather value = gson.fromJson(json_response, weather.class);
            String locationName = value.result.locationName;
            String climateInfo = value.result.climateInfo;
            String tempDegree = value.result.tempDegree;
            String windSpeed = value.result.windSpeed;
            String lowTemp = value.result.lowTemp;
            String highTemp = value.result.highTemp;
            String code = value.result.code;
            Log.d("loggs_webservice", locationName + " ," + climateInfo + " " + tempDegree + windSpeed + " " + lowTemp + " " + highTemp + " " + code);
            mainWeather.setText(tempDegree + " \u2109");
            location.setText(locationName);
            weatherName.setText(climateInfo);
            wind.setText(windSpeed);
            rain.setText(lowTemp);
            sun.setText(highTemp);
            // The icon code from the reply picks an OpenWeatherMap icon at double size. The dummy
            // drawable shows while it loads, and fit() scales it to the view's size.
            Picasso.with(mContext).load("http://openweathermap.org/img/wn/" + code + "@2x.png").fit().placeholder(R.drawable.dummy).into(weatherImage);

        }
    }

    @Override
    public void onFailed(String name, String error) {
        progressDialog.dismiss();
        // Only this failure path tells the user anything; the three callbacks below just dismiss
        // the spinner.
        Toast.makeText(mContext, "Location is Unavailable For Weather Forcast", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onJsonError(String name, String error) {
        progressDialog.dismiss();
    }

    @Override
    public void onConnectionTimeOUt(String name, String error) {
        progressDialog.dismiss();
    }

    @Override
    public void onServerError(String name, String error) {
        progressDialog.dismiss();
    }
}

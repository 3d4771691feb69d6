/*
 * Shows retailer shops as markers on a Google map and acts as the map view of a ShopListPresenter
 * obtained from the host activity. onAttach and setUserVisibleHint bind the presenter to this
 * fragment and ask it to restore its state. The presenter then calls the ShopListView methods.
 * Those clear the map and then place shop markers, frame a location, or fall back to a fixed box.
 * markers links each placed Marker to its shop so that marker callbacks and the info window
 * adapter can find the shop behind a marker.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dratarel.modelmodule.util.LocationHelper;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.telekomshopapp.presentation.presenters.ShopListPresenter;
import com.dratarel.wsmodule.models.Coordinate;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;
import com.dratarel.wsmodule.models.retailerservice.RetailerShops;

import de.telekom.telekomshop.R;

import java.util.HashMap;
import java.util.Map;

public class ShopMapFragment extends RetailerShopFragment implements ShopListPresenter.ShopListView {

    /**
     * Fallback camera box spanning latitude 46.9 to 55.4 and longitude 5.6 to 15.2, used when
     * there is neither a shop coordinate nor a location to frame.
     */
    private static final LatLngBounds GERMANY = new LatLngBounds(
            new LatLng(46.900001525878906,5.599999904632568), new LatLng(55.400001525878906, 15.199999809265137));

    private SupportMapFragment mapFragment;
    /**
     * Stays null until initMap finds the child map fragment and getMap returns a map; every
     * drawing method checks it again before use.
     */
    private GoogleMap map;
    private RetailerShopListener listener;
    private ShopListPresenter presenter;

    /**
     * Filled only by addMarker and emptied only by clearMap; looking up a marker that was not
     * placed through addMarker returns null.
     */
    private Map<Marker, RetailerShop> markers = new HashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_map;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host does not implement RetailerShopListener.
        // restoreState runs here before onViewCreated, so presenter callbacks can arrive while map
        // is still null; each drawing method therefore calls initMap lazily and checks map again.
        listener = (RetailerShopListener) context;
        presenter = listener.getPresenter();
        presenter.setView(this);
        presenter.restoreState(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initMap();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment becomes visible, this fetches the host's presenter again and makes
        // this fragment its view, so restored results are drawn on this map; before onAttach and
        // after onDetach listener is null and nothing is rebound.
        if (isVisibleToUser && listener != null) {
            presenter = listener.getPresenter();
            presenter.setView(this);
            presenter.restoreState(null);
        }
    }

    private void initMap() {
        // The map is a child fragment inside this fragment's layout, so it can only be found once
        // the view exists; if getMap() returns null, map stays null and later calls retry initMap.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_map);
        if (mapFragment != null) {
            map = mapFragment.getMap();
            if (map != null) {
                map.setInfoWindowAdapter(infoWindowAdapter);
                map.a(LocationHelper.getInstance(getContext()));
                map.d(true);
                map.n().c(false);

                map.a(new GoogleMap.f() {
                    @Override
                    public void a(Marker marker) {
                        // Passes the shop stored for this marker in markers to onShopSelected
                        // while a host is attached.
                        if (listener != null) {
                            RetailerShop retailerShop = markers.get(marker);
                            listener.onShopSelected(retailerShop);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void showEmptyState() {
        // On the map, an empty state is answered by asking the presenter for the current location.
        presenter.loadCurrentLocation();
    }

    @Override
    public void search(String searchValue) {
        presenter.searchShops(searchValue);
    }

    @Override
    public void appendShops(RetailerShops shops) {
        // A non-empty result replaces every marker on the map, because showShops clears first; an
        // empty one shows the fallback box, and a null shops throws NullPointerException.
        if (shops.size() > 0) {
            showShops(shops);
        } else {
            hideShops();
        }
    }

    @Override
    public void hideShops() {
        if (map == null) {
            initMap();
        }
        clearMap();
        if (map != null) {
            map.a(LocationHelper.getInstance(getContext()));
            // Frames the fallback box using the screen width and height as the map size and no
            // padding, unlike the shop framing below, which passes only a padding.
            map.b(CameraUpdateFactory.newLatLngBounds(GERMANY, SystemUtils.getScreenWidth(getContext()), SystemUtils.getScreenHeight(getContext()), 0));
        }
    }

    @Override
    public void showLocation(Coordinate location) {
        if (map == null) {
            initMap();
        }
        clearMap();
        if (map != null) {
            map.a(LocationHelper.getInstance(getContext()));
            map.d(true);

            // Frames a box 0.05 degrees on each side of the location: latitude 50.0 and longitude
            // 8.0 give south-west (49.95, 7.95) and north-east (50.05, 8.05). The float literal is
            // widened to double, so the offset is very close to, not exactly, 0.05, and location
            // must not be null.
            double latitude = location.getLatitude().doubleValue();
            double longitude = location.getLongitude().doubleValue();
            LatLng sw = new LatLng(latitude-0.05f, longitude-0.05f);
            LatLng ne = new LatLng(latitude+0.05f, longitude+0.05f);
            LatLngBounds bounds = new LatLngBounds(sw, ne);

            map.b(CameraUpdateFactory.newLatLngBounds(bounds, SystemUtils.getScreenWidth(getContext()), SystemUtils.getScreenHeight(getContext()), 0));
        }
    }

    @Override
    public void showLocationAndShops(Coordinate location, RetailerShops shops) {
        if (map == null) {
            initMap();
        }
        clearMap();
        if (map != null) {
            map.a(LocationHelper.getInstance(getContext()));
            map.d(true);

            // Shops without a coordinate get no marker, so markers can stay empty even for a
            // non-empty list.
            addMarkers(shops);

            // Bounds cover only the shop markers, not the user's location. If no shop has a
            // coordinate, the camera shows the box around the location instead, or the country box
            // when there is no location.
            if (markers.isEmpty()) {
                if (location != null) {
                    showLocation(location);
                } else {
                    hideShops();
                }
                return;
            }
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (Marker marker : markers.keySet()) {
                boundsBuilder.include(marker.getPosition());
            }

            // LatLngBounds.Builder.build throws IllegalStateException when nothing was included,
            // which the isEmpty check above prevents; the 40-pixel padding keeps edge markers away
            // from the map border.
            LatLngBounds bounds = boundsBuilder.build();
            map.b(CameraUpdateFactory.newLatLngBounds(bounds, 40));
        }
    }

    @Override
    public void showShops(RetailerShops shops) {
        if (map == null) {
            initMap();
        }
        clearMap();
        if (map != null) {
            addMarkers(shops);

            // Same bounds rule as showLocationAndShops; without any coordinate the country box is
            // shown.
            if (markers.isEmpty()) {
                hideShops();
                return;
            }
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (Marker marker : markers.keySet()) {
                boundsBuilder.include(marker.getPosition());
            }

            LatLngBounds bounds = boundsBuilder.build();
            map.b(CameraUpdateFactory.newLatLngBounds(bounds, 40));
        }
    }

    @Override
    public void showShopsPage(RetailerShops shops, boolean addPage) {

    }

    @Override
    public void clearShops() {
        //nothing to do
    }

    @Override
    public void showShopList() {
        // The map has no separate list view, so this resets to the fallback box with no markers.
        hideShops();
    }

    @Override
    public void loadShops() {
        presenter.restoreState(null);
    }

    @Override
    public void showLocationUnavailable() {
        // Asks the host to refresh when no location is available; nothing happens while detached.
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void addMarkers(RetailerShops shops) {
        if (shops != null) {
            // The size is read once; each shop with a coordinate yields one marker, so three shops
            // of which one has a coordinate give a single marker.
            for (int i = 0, size = shops.size(); i < size; i++) {
                RetailerShop shop = shops.get(i);
                if (shop.getCoordinate() != null) {
                    addMarker(shop, shop.getCoordinate().getLatitude().doubleValue(), shop.getCoordinate().getLongitude().doubleValue());
                }
            }
        }
    }

    private void addMarker(RetailerShop shop, double latitude, double longitude) {
        if (map == null) {
            initMap();
        }
        if (map != null) {
            LatLng location = new LatLng(latitude, longitude);
            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_marker);
            Marker marker = map.addMarker(new MarkerOptions().icon(icon).position(location));
            // The returned Marker is the key later used by the marker callback and the info window
            // adapter.
            markers.put(marker, shop);
        }
    }

    private void clearMap() {
        if (map == null) {
            initMap();
        }
        if (map != null) {
            map.f();
        }
        // Runs even when map is still null, so markers never keeps entries from an earlier call.
        markers.clear();
    }

    public static ShopMapFragment newInstance() {
        return new ShopMapFragment();
    }

    GoogleMap.InfoWindowAdapter infoWindowAdapter = new GoogleMap.InfoWindowAdapter() {

        // These fields are overwritten on each call and refer to the views of the most recently
        // built window.
        public TextView streetView;
        public TextView locationView;
        public TextView closingTimeView;
        public TextView distanceView;
        public LinearLayout distanceContainer;
        public ImageView iconView;
        public ImageView navigateView;

        @Override
        public View a(Marker marker) {
            // Inflates a fresh view on every call and fills it from the shop mapped to this
            // marker; only markers placed by addMarker have a shop to show.
            View v  = getActivity().getLayoutInflater().inflate(R.layout.info_window_layout, null);

            streetView = (TextView) v.findViewById(R.id.store_street);
            // Caps the street line at three quarters of the screen width, for example 810 pixels
            // on a 1080-pixel screen; the int cast drops any fraction.
            streetView.setMaxWidth((int) (SystemUtils.getScreenWidth(getContext()) * 0.75));
            locationView = (TextView) v.findViewById(R.id.store_location);
            closingTimeView = (TextView) v.findViewById(R.id.store_closing_time);
            distanceView = (TextView) v.findViewById(R.id.store_distance);
            distanceContainer = (LinearLayout) v.findViewById(R.id.distance_container);
            navigateView = (ImageView) v.findViewById(R.id.navigate_iv);

            final RetailerShop shop = markers.get(marker);
            streetView.setText(shop.getStreet());
            locationView.setText(shop.getZipCode() + " " + shop.getLocation());
            String closingTime = ShopUtils.findClosingTime(shop.getCapabilities());
            if (StringUtils.hasText(closingTime)) {
                closingTimeView.setVisibility(View.VISIBLE);
                closingTimeView.setText(closingTime);
            } else {
                // INVISIBLE keeps the closing-time row's space in the layout, whereas the distance
                // container below uses GONE and gives its space up.
                closingTimeView.setVisibility(View.INVISIBLE);
            }

            if (shop.getDistance() != null) {
                int decimals = 1; //show one decimal e.g. 3,4 km
                int digits = (int) Math.pow(10, decimals);
                // Rounds to one decimal: 3.46 km becomes 34.6, rounds to 35, then 3.5, which is
                // shown as 3,5 km once the point is replaced by a comma; a whole value such as 3.0
                // keeps its decimal and shows as 3,0 km.
                double d = Math.round(shop.getDistance() * digits) / (double)(digits);

                String distance = String.valueOf(d);
                distance = distance.replaceAll("\\.", ",");

                distanceContainer.setVisibility(View.VISIBLE);
                distanceView.setText(distance + " km");
            } else {
                distanceContainer.setVisibility(View.GONE);
            }

            // Tapping the navigate icon forwards this window's shop to onShopDetails while a host
            // is attached.
            navigateView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onShopDetails(shop);
                    }
                }
            });

            return v;
        }

        @Override
        public View b(Marker marker) {
            return null;
        }
    };
}

/*
 * Shows one retailer shop: its address, name, opening hours, visible services, an appointment
 * entry and a map marker. It lets the user navigate to the shop, call it, book an appointment or
 * choose it as their own shop. The shop must be supplied through newInstance or setShop before the
 * view is created, because onViewCreated reads it without a null check. The hosting Context must
 * implement ShopDetailListener, which handles navigation, calls and bookings. Choosing the shop
 * swaps favorites through StatisticsService, stores it in SharedShopStorage and posts a sticky
 * UpdateTrigger.
 */
package com.dratarel.telekomshopapp.presentation.view.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.statistics.StatisticsService;
import com.dratarel.modelmodule.statistics.StatisticsServiceImpl;
import com.dratarel.modelmodule.util.ShopUtils;
import com.dratarel.modelmodule.util.StringUtils;
import com.dratarel.modelmodule.util.SystemUtils;
import com.dratarel.modelmodule.events.UpdateTrigger;
import com.dratarel.telekomshopapp.model.store.SharedShopStorage;
import com.dratarel.uicomponents.fonts.FontHelper;
import com.dratarel.uicomponents.vpwidgets.VpTextView;
import com.dratarel.wsmodule.models.Capabilities;
import com.dratarel.wsmodule.models.Capability;
import com.dratarel.wsmodule.models.ShopIds;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import org.greenrobot.eventbus.EventBus;

import de.telekom.telekomshop.R;

public class ShopDetailFragment extends BaseFragment
{

    /**
     * Set through setShop; showShopDetails, showMap and onClick all dereference it, so it must not
     * be null once the view exists.
     */
    private RetailerShop shop;

    @Bind( R.id.shop_detail_iv )
    ImageView shopDetailIV;

    @Bind( R.id.shop_name )
    VpTextView shopNameTV;

    @Bind( R.id.shop_street )
    VpTextView shopStreetTV;

    @Bind( R.id.shop_opening_times_title )
    VpTextView shopOpeningTimesTitleTV;

    @Bind( R.id.shop_opening_times )
    VpTextView shopOpeningTimesTV;

    @Bind( R.id.services_list )
    LinearLayout servicesList;

    @Bind( R.id.services_header_txt )
    VpTextView servicesHeaderTV;

    @Bind( R.id.shop_appointment )
    RelativeLayout appointmentRL;

    private GoogleMap map;
    private SupportMapFragment mapFragment;

    private ShopDetailListener listener;
    /**
     * Created in onViewCreated and used by registerShop and unregisterShop when the choose-shop
     * button is tapped.
     */
    private StatisticsService shopService;


    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_shop_detail;
    }

    @Override
    public void onAttach( Context context )
    {
        super.onAttach( context );
        // The cast throws ClassCastException when the host does not implement ShopDetailListener,
        // so a wrong host fails at attach time.
        listener = (ShopDetailListener) context;
    }

    @Override
    public void onViewCreated( View view, @Nullable Bundle savedInstanceState )
    {
        super.onViewCreated( view, savedInstanceState );

        // The service is created before the views are filled, so it exists by the time any button
        // on this view can be tapped.
        shopService = new StatisticsServiceImpl( getContext() );
        showShopDetails();
        showMap();
    }

    private void showShopDetails()
    {
        // Joins the parts as street, comma, zip, space, location; for example "Main 1", "12345",
        // "Bonn" gives "Main 1, 12345 Bonn".
        shopStreetTV.setText( shop.getStreet() + ", " + shop.getZipCode() + " " + shop.getLocation() );

        String shopName = shop.getName();

        if ( StringUtils.hasText( shopName ) )
        {

            // Every occurrence of the prefix is followed by a line break. With prefix "P", the
            // name "P City" becomes "P" on one line and " City" on the next.
            String prefix = getString( R.string.shop_name_prefix );
            if ( shopName.contains( prefix ) )
            {
                shopName = shopName.replace( prefix, prefix + "\n" );
            }

            shopNameTV.setVisibility( View.VISIBLE );
            shopNameTV.setText( shopName );
        }
        else
        {
            shopNameTV.setVisibility( View.GONE );
        }

        // The title and the opening times are shown or hidden together, so a title never appears
        // without times below it.
        if ( StringUtils.hasText( shop.getOpeningHours() ) )
        {
            shopOpeningTimesTV.setVisibility( View.VISIBLE );
            shopOpeningTimesTitleTV.setVisibility( View.VISIBLE );
            shopOpeningTimesTV.setText( shop.getOpeningHours() );
        }
        else
        {
            shopOpeningTimesTV.setVisibility( View.GONE );
            shopOpeningTimesTitleTV.setVisibility( View.GONE );
        }

        // filterVisible may give null, which is treated the same as an empty list and hides the
        // services section.
        Capabilities capabilities = ShopUtils.filterVisible( shop.getCapabilities() );

        if ( capabilities != null && capabilities.size() > 0 )
        {
            servicesList.setVisibility( View.VISIBLE );
            servicesHeaderTV.setVisibility( View.VISIBLE );

            // Clearing first keeps a repeated call from adding the same services twice.
            servicesList.removeAllViews();
            for ( Capability capability : capabilities )
            {
                VpTextView item = new VpTextView( getContext() );
                // The pixel dimension is converted with pxToDp before being passed to
                // setTextSize(float), which reads its argument in scaled units rather than pixels.
                item.setTextSize( SystemUtils.pxToDp( getContext().getResources().getDimensionPixelSize( R.dimen.text_size_small ) ) );
                item.setText( capability.getName() );
                item.setGravity( Gravity.CENTER );
                int padding = (int) getResources().getDimension( R.dimen.dhalfu );
                item.setPadding( padding, padding, padding, padding );
                item.setTypeface( FontHelper.loadTypeface( getContext(), getString( R.string.telegrotesk_thin ) ) );
                servicesList.addView( item );
            }
        }
        else
        {
            servicesList.setVisibility( View.GONE );
            servicesHeaderTV.setVisibility( View.GONE );

        }

        // The appointment entry appears only when a website is present, since onClick hands getWww
        // to bookAppointment.
        if ( StringUtils.hasText( shop.getWww() ) )
        {
            appointmentRL.setVisibility( View.VISIBLE );
        }
        else
        {
            appointmentRL.setVisibility( View.GONE );
        }
    }

    private void showMap()
    {
        // The map lives in a nested fragment. Without it nothing is drawn, and the shop details
        // stay shown.
        mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById( R.id.map );
        if ( mapFragment == null )
        {
            return;
        }
        map = mapFragment.getMap();

        // With no map or no coordinate the method stops before placing a marker.
        if ( map == null || shop.getCoordinate() == null )
        {
            return;
        }

        LatLng location = new LatLng( shop.getCoordinate().getLatitude().doubleValue(), shop.getCoordinate().getLongitude().doubleValue() );

        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource( R.drawable.ic_map_marker );

        map.addMarker( new MarkerOptions()
            .icon( icon )
            .position( location ) );

        map.n().e( false );

        // The marker position is shown at a fixed zoom of 17.
        float zoomLevel = 17.0f;

        CameraUpdate cameraUpdate;
        CameraUpdate zoomTo;
        // If building either camera update throws or gives null, the method returns. The marker
        // stays placed and the camera is not moved.
        try
        {
            cameraUpdate = CameraUpdateFactory.newLatLng( location );
            zoomTo = CameraUpdateFactory.a( zoomLevel );

            if ( null == cameraUpdate || null == zoomTo )
            {
                return;
            }
        }
        catch ( Exception e )
        {
            return;
        }

        map.a( cameraUpdate );
        map.b( zoomTo );
    }

    /**
     * Dispatches by view id. Navigate, hotline and appointment do nothing without a listener;
     * choosing the shop does not need one.
     */
    @OnClick( { R.id.shop_navigate, R.id.shop_hotline, R.id.shop_appointment, R.id.choose_shop_btn } )
    public void onClick( View view )
    {
        switch ( view.getId() )
        {

            case R.id.shop_navigate:
                if ( listener != null )
                {
                    listener.navigateToShop( shop );
                }
                break;

            case R.id.shop_hotline:
                if ( listener != null )
                {
                    listener.callShop( shop.getPhone() );
                }
                break;

            case R.id.shop_appointment:
                if ( listener != null )
                {
                    listener.bookAppointment( shop.getWww() );
                }
                break;

            case R.id.choose_shop_btn:

                // The previously stored shop is removed from favorites before the new one is
                // stored and added, so at most one shop is registered this way. When nothing was
                // stored yet, unregisterShop skips it. Choosing the already stored shop removes it
                // and then adds it again.
                unregisterShop( SharedShopStorage.getInstance( getContext() ).getShop() );
                SharedShopStorage.getInstance( getContext() ).setShop( shop );
                registerShop( shop );
                // Posted sticky so subscribers that register later still receive the store-change
                // update.
                EventBus.getDefault().postSticky( new UpdateTrigger( UpdateTrigger.UpdateEvent.UPDATE_AT_STORE_CHANGED ) );
                // showError is used to display this confirmation text.
                showError( getString( R.string.shop_added_to_start_screen ) );
                break;

            default:
                break;
        }
    }

    /**
     * Implemented by the host Context and cast from it in onAttach.
     */
    public interface ShopDetailListener
    {
        void navigateToShop( RetailerShop shop );

        void callShop( String phone );

        void bookAppointment( String website );

    }


    /**
     * The shop is placed on the instance with setShop rather than in a Bundle.
     */
    public static ShopDetailFragment newInstance( RetailerShop shop )
    {
        ShopDetailFragment fragment = new ShopDetailFragment();
        fragment.setShop( shop );
        return fragment;
    }

    public void setShop( RetailerShop shop )
    {
        this.shop = shop;
    }

    /**
     * Wraps the single shop id in ShopIds and sends it with a null third argument. A null shop is
     * ignored.
     */
    private void registerShop( RetailerShop shop )
    {
        if ( null == shop )
        {
            return;
        }
        ShopIds ids = new ShopIds();
        ids.add( shop.getId() );
        Priority priority = new Priority( 5, true );

        shopService.addShopToFavorites( priority, ids, null );
    }

    /**
     * Mirrors registerShop with the same Priority values. A null shop, such as an empty storage,
     * is skipped.
     */
    private void unregisterShop( RetailerShop shop )
    {
        if ( null == shop )
        {
            return;
        }
        ShopIds ids = new ShopIds();
        ids.add( shop.getId() );
        Priority priority = new Priority( 5, true );

        shopService.removeShopFromFavorites( priority, ids, null );
    }

}

/*
 * Drives an offer list screen: on a fresh start it fetches retailer countries and hands the first
 * country's offer groups to the view. loadOffers later fetches a shop's offers, sorts them into
 * the given groups and gives the view a flat row list with one text header per group followed by
 * that group's offer rows. Each ResponseCallback checks view.isValid() before touching the view,
 * and the view field is dereferenced unconditionally, so setView must come before restoreState or
 * loadOffers. addOfferGroups reports every given group as visited to the statistics service.
 */
package com.dratarel.telekomshopapp.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryService;
import com.dratarel.modelmodule.network.service.retailer.RetailerCountryServiceImpl;
import com.dratarel.modelmodule.offers.OffersApi;
import com.dratarel.modelmodule.offers.OffersService;
import com.dratarel.modelmodule.statistics.StatisticsService;
import com.dratarel.modelmodule.statistics.StatisticsServiceImpl;
import com.dratarel.modelmodule.util.OfferGroupUtils;
import com.dratarel.telekomshopapp.model.mapper.ModelMapper;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;
import com.dratarel.telekomshopapp.presentation.view.model.receipt.TextItem;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountries;
import com.dratarel.wsmodule.models.OfferFinderRetailerCountry;
import com.dratarel.wsmodule.models.RetailerOfferGroup;
import com.dratarel.wsmodule.models.RetailerOfferGroups;
import com.dratarel.wsmodule.models.offerfinderservice.Offer;
import com.dratarel.wsmodule.models.offerfinderservice.OffersList;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import java.util.ArrayList;
import java.util.Map;

public class OfferListPresenter extends BasePresenter<OfferListPresenter.OfferView> {

    public interface OfferView extends FormView {

        void showOffers(OffersList offers, ArrayList<ListItem> items, RetailerOfferGroups retailerOfferGroups);

        void showRetailerGroups(RetailerOfferGroups retailerOfferGroups);

        void showEmpty();

    }

    /**
     * Set only by setView; every request path and callback dereferences it, so it must be non-null
     * before any load starts.
     */
    private OfferView view;
    private RetailerCountryService countryService;
    private OffersApi offerService;
    private StatisticsService selectionService;


    /**
     * Builds the default service implementations from the context.
     */
    public OfferListPresenter(Context context) {
        super(context);
        offerService = new OffersService(context);
        countryService = new RetailerCountryServiceImpl(context);
        selectionService = new StatisticsServiceImpl(context);
    }

    /**
     * Lets the caller supply the country and offer services, for example test doubles; the
     * statistics service is always the default implementation.
     */
    public OfferListPresenter(Context context, RetailerCountryService countryService, OffersApi offerService) {
        super(context);
        this.countryService = countryService;
        this.offerService = offerService;
        selectionService = new StatisticsServiceImpl(context);
    }


    @Override
    public OfferView getView() {
        return view;
    }

    public void setView(OfferView view) {
        this.view = view;
    }

    @Override
    public void onStop() {
        // Nothing is done
    }

    @Override
    public void onStart() {
        // Nothing is done
    }

    /**
     * A null bundle means a fresh start and triggers the network load; otherwise the list is
     * rebuilt from the bundle alone, with no request.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if(savedInstanceState == null)
            loadRetailerCountries();
        else {
            // A value of another type under these keys throws ClassCastException; a missing key
            // gives null, which is passed on to the view as is.
            OffersList offers = (OffersList) savedInstanceState.getSerializable("offer");
            ArrayList<ListItem> offerViews = (ArrayList<ListItem>) savedInstanceState.getSerializable("offer_view");
            // Only the offers and rows are restored, so the view gets null offer groups here.
            view.showOffers(offers, offerViews, null);
        }
    }

    private void loadRetailerCountries()
    {
        if(view.isValid())
            view.showProgress();

        Priority priority = new Priority(0, true);

        countryService.getRetailerCountries(priority, null, new ResponseCallback<OfferFinderRetailerCountries>() {
            @Override
            public void onSuccess(OfferFinderRetailerCountries response) {
                handleCountries(response);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                // Runs only while the view is valid: the empty state is shown before the error,
                // and a view that is no longer valid gets nothing.
                if(view.isValid()){
                    view.hideProgress();
                    view.showEmpty();
                    showFatalError(errorResponse);
                }
            }

            public void handleCountries(OfferFinderRetailerCountries response)
            {
                if(view.isValid())
                {
                    view.hideProgress();

                    // Only the first country is used; a null or empty response shows the empty
                    // state instead.
                    if(response != null && response.size() > 0)
                    {
                        OfferFinderRetailerCountry countryItem = response.get(0);
                        view.showRetailerGroups(countryItem.getRetailerOfferGroups());
                    }
                    else
                    {
                        view.showEmpty();
                    }
                }
            }
        });
    }

    /**
     * groups is final because the anonymous callback reads it when the response arrives.
     */
    public void loadOffers(final RetailerOfferGroups groups, RetailerShop shop)
    {
        if(view.isValid())
            view.showProgress();

        Priority priority = new Priority(4, true);

        offerService.getOffers(priority, shop, new ResponseCallback<OffersList>() {
            @Override
            public void onSuccess(OffersList response) {
                handleOffers(response);
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                if(view.isValid()){
                    view.hideProgress();
                    view.showEmpty();
                    showFatalError(errorResponse);
                }
            }

            public void handleOffers(OffersList response) {
                if(view.isValid())
                {
                    view.hideProgress();

                    // Needs a non-empty response and non-null groups; any other case falls through
                    // to showEmpty below.
                    if(response != null && response.size() > 0 && groups != null)
                    {
                        OffersList offersList = new OffersList();
                        RetailerOfferGroups retVal = new RetailerOfferGroups();

                        ArrayList<ListItem> offerList = new ArrayList<ListItem>();

                        // Groups are sorted first and offers are then assigned to them; the rows
                        // follow the iteration order of the returned map.
                        Map<RetailerOfferGroup, OffersList> groupedOffers = OfferGroupUtils.groupSortedOffers(OfferGroupUtils.sortGroups(groups), response);

                        for (Map.Entry<RetailerOfferGroup, OffersList> entry : groupedOffers.entrySet())
                        {
                            // An entry with a null group or null offer list is skipped whole: no
                            // header, no offers, and the group is not put into retVal.
                            if(entry.getKey() != null && entry.getValue() != null)
                            {
                                retVal.add(entry.getKey());
                                offerList.add(new TextItem(entry.getKey().getName()));

                                // Example: group A with offers o1, o2 and group B with o3 give
                                // rows [A, o1, o2, B, o3], offersList [o1, o2, o3] and retVal [A,
                                // B]; header rows have no entry in offersList, so row and offer
                                // indices differ.
                                for(Offer offer : entry.getValue())
                                {
                                    offerList.add(ModelMapper.offerToDetail(offer));
                                    offersList.add(offer);
                                }
                            }
                        }

                        // A group whose offer list is empty still adds its header row, so a header
                        // alone is enough to show the list rather than the empty state.
                        if(offerList.size() > 0)
                        {
                            view.showOffers(offersList, offerList, retVal);
                            // Returning here skips the showEmpty call below.
                            return;
                        }
                    }

                    view.showEmpty();
                }
            }
        });
    }

    /**
     * Sends one visit notification per group, each with priority 5 and no callback; null or empty
     * groups send nothing.
     */
    public void addOfferGroups(RetailerShop shop, RetailerOfferGroups groups) {

        if(groups != null && groups.size() > 0)
        {
            Priority priority = new Priority(5, true);

            for (RetailerOfferGroup groupItem : groups) {
                selectionService.notifyOfferGroupVisited(priority, shop, groupItem.getId(), null);
            }
        }
    }
}

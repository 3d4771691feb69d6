/*
 * Loads the link structure for one retailer shop and flattens its sub-structures and links into a
 * single list of LinkItem rows for the view. It also sends analytics events to the statistics
 * service. loadStructures requests the given structure ID for that shop's ID, and the results list
 * the structures first and the links after them. An empty result shows the empty state, while a
 * failed request shows the empty state and then also goes through showFatalError.
 */
package com.dratarel.telekomshopapp.presentation.presenters;

import android.content.Context;
import android.os.Bundle;

import com.dratarel.modelmodule.interactor.Priority;
import com.dratarel.modelmodule.response.ErrorResponse;
import com.dratarel.modelmodule.response.ResponseCallback;
import com.dratarel.modelmodule.response.newsletter.NewsletterService;
import com.dratarel.modelmodule.response.newsletter.NewsletterServiceImpl;
import com.dratarel.modelmodule.statistics.StatisticsService;
import com.dratarel.modelmodule.statistics.StatisticsServiceImpl;
import com.dratarel.telekomshopapp.presentation.view.model.link.LinkItem;
import com.dratarel.telekomshopapp.presentation.view.form.FormView;
import com.dratarel.wsmodule.models.MobileApplicationEventType;
import com.dratarel.wsmodule.models.RetailerShopIds;
import com.dratarel.wsmodule.models.commonservice.Link;
import com.dratarel.wsmodule.models.commonservice.LinkStructure;
import com.dratarel.wsmodule.models.commonservice.Links;
import com.dratarel.wsmodule.models.commonservice.Structure;
import com.dratarel.wsmodule.models.commonservice.Structures;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

import java.util.ArrayList;
import java.util.List;

public class RetailerStructurePresenter extends BasePresenter<RetailerStructurePresenter.StructureView> {

    public interface StructureView extends FormView {

        void showStructures(List<LinkItem> linkItems);

        void showEmpty();
    }

    private StructureView view;
    private NewsletterService structureService;
    private final StatisticsService eventService;

    public RetailerStructurePresenter(Context context) {
        super(context);
        structureService = new NewsletterServiceImpl(context);
        eventService = new StatisticsServiceImpl(context);
    }

        public RetailerStructurePresenter(Context context, NewsletterService structureService, StatisticsService eventService)
    {
        super(context);
        this.structureService = structureService;
        this.eventService = eventService;
    }

    @Override
    public StructureView getView() {
        return view;
    }

    public void setView(StructureView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        
    }

    @Override
    public void onStart() {
        // Not implemented
    }

    @Override
    public void onStop() {
        // Not implemented
    }

    public void loadStructures(Integer structureID, RetailerShop shop)
    {
        // With a null shop nothing happens: no request is sent, and no progress or empty state is
        // shown.
        if(shop != null)
        {
            if(view.isValid())
                view.showProgress();

            RetailerShopIds shopIds = new RetailerShopIds();
            // The request is limited to this one shop's ID.
            shopIds.add(shop.getId());

            Priority priority = new Priority(3, false);

            structureService.getLinkStructure(priority, structureID, shopIds, null, new ResponseCallback<LinkStructure>() {
                @Override
                public void onSuccess(LinkStructure response) {
                    handleStructure(response);
                }

                @Override
                public void onError(ErrorResponse errorResponse) {
                    if(view.isValid()){
                        view.hideProgress();
                        view.showEmpty();
                        showFatalError(errorResponse);
                    }
                }

                public void handleStructure(LinkStructure response)
                {
                    if(view.isValid())
                    {
                        view.hideProgress();

                        if(response != null)
                        {
                            List<LinkItem> structureItems = new ArrayList();

                            Structures structures = response.getStructures();

                            if(structures != null)
                            {
                                // Structure rows carry only the ID, image and name.
                                for (Structure groupItem : structures) {
                                    structureItems.add(new LinkItem(groupItem.getId().intValue(), groupItem.getImageId(), groupItem.getName()));
                                }
                            }

                            Links linkItems = response.getLinks();

                            if(linkItems != null)
                            {
                                // Link rows also carry the display type and URL, which structure
                                // rows lack.
                                for (Link groupItem : linkItems) {
                                    structureItems.add(new LinkItem(groupItem.getId().intValue(), groupItem.getImageId(), groupItem.getTitle(), groupItem.getLinkDisplayType(), groupItem.getUrl()));
                                }
                            }

                            // Two structures and three links give five rows, with the structures
                            // at positions 0 and 1 and the links at 2 to 4; the return skips the
                            // empty state.
                            if(structureItems.size() > 0)
                            {
                                view.showStructures(structureItems);
                                return;
                            }
                        }

                        // Reached for a null response or when neither structures nor links
                        // produced a row.
                        view.showEmpty();
                    }
                }
            });
        }
    }

    /**
     * Sends the event with a null callback and no progress, so the result and any failure never
     * reach the view.
     */
    public void trackEvent(MobileApplicationEventType eventType, String eventName, String eventValue)
    {
        Priority priority = new Priority(5, true);
        eventService.triggerEvent(priority, eventType, eventName, eventValue, null);
    }
}

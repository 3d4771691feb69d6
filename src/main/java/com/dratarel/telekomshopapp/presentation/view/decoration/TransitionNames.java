package com.dratarel.telekomshopapp.presentation.view.decoration;

/**
 * This class holds shared element transition names.
 *
 */
public class TransitionNames {

  /**
   * Shared element transition name for the price container view
   */
  public static final String PRICE_CONTAINER = "price_container";

  /**
   * Shared element transition name for the grid item image view
   */
  public static final String GRID_IMAGE = "grid_iv";
}

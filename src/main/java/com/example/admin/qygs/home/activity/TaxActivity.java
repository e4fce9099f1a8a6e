/*
 * Adds nothing to DetailsActivity; HomeFragmentTest opens it from the jzfw tile.
 */
package com.example.admin.qygs.home.activity;

public class TaxActivity extends DetailsActivity {
}

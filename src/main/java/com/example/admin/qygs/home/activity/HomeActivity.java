/*
 * Adds nothing to DetailsActivity; HomeFragmentTest opens it from the gsbg tile.
 */
package com.example.admin.qygs.home.activity;

public class HomeActivity extends DetailsActivity {
}

/*
 * Adds nothing to DetailsActivity; HomeFragmentTest opens it from the swch tile.
 */
package com.example.admin.qygs.home.activity;

public class SocialActivity extends DetailsActivity {
}

package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's item click listener (no served package has it).
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}

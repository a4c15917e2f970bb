package com.bigkoo.convenientbanner.listener;

/**
 * Stand-in for ConvenientBanner's item click listener under its shrunk name {@code a} (no served
 * package has it): {@code a(position)} is onItemClick.
 */
public interface a {
    void a(int position);
}

// Stand-in: the materials named here.
package org.bukkit;

public enum Material { AIR, ARROW, BOW, DISPENSER, SPECTRAL_ARROW }

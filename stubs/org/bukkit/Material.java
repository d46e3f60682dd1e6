// Stand-in: the materials the plug-in and its tests name.
package org.bukkit;

public enum Material { AIR, ARROW, BOW, DISPENSER }

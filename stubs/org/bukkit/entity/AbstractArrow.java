// Stand-in: an arrow's state.
package org.bukkit.entity;

public abstract class AbstractArrow {
	public enum PickupStatus { ALLOWED, CREATIVE_ONLY }

	private int fireTicks;
	private double damage = 2.0;
	private int knockbackStrength;
	private PickupStatus pickupStatus = PickupStatus.ALLOWED;

	public abstract EntityType getType();
	public int getFireTicks() { return fireTicks; }
	public void setFireTicks(int fireTicks) { this.fireTicks = fireTicks; }
	public double getDamage() { return damage; }
	public void setDamage(double damage) { this.damage = damage; }
	public int getKnockbackStrength() { return knockbackStrength; }
	public void setKnockbackStrength(int knockbackStrength) { this.knockbackStrength = knockbackStrength; }
	public PickupStatus getPickupStatus() { return pickupStatus; }
	public void setPickupStatus(PickupStatus pickupStatus) { this.pickupStatus = pickupStatus; }
}

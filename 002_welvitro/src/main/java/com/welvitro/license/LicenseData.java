package com.welvitro.license;

import java.util.Date;
import java.util.Objects;

/**
 * The terms held by one decoded licence code, or the sum of several codes for one machine.
 */
public class LicenseData {

    private String token;
    private int seats;
    private int generation;
    private LicenseProduct product;
    private int machine;
    private Date expiration;
    private Date upgradeExpiration;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getSeats() {
        return seats;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public int getGeneration() {
        return generation;
    }

    public void setGeneration(int generation) {
        this.generation = generation;
    }

    public LicenseProduct getProduct() {
        return product;
    }

    public void setProduct(LicenseProduct product) {
        this.product = product;
    }

    /**
     * Sets the product by its id.
     *
     * @throws LicenseDecodingException if no product has that id
     */
    public void setProduct(int productId) throws LicenseDecodingException {
        // The first product whose id matches wins; all values are searched on each call.
        for (LicenseProduct p : LicenseProduct.values()) {
            if (p.getProductId() == productId) {
                this.product = p;
                return;
            }
        }
        // The product keeps its previous value, and the unknown id reaches the caller as a
        // decoding failure.
        throw new LicenseDecodingException("Unknown licensed product: " + productId);
    }

    public int getMachine() {
        return machine;
    }

    public void setMachine(int machine) {
        this.machine = machine;
    }

    public Date getExpiration() {
        return expiration;
    }

    public void setExpiration(Date expiration) {
        // The Date is kept by reference, so changing the caller's object changes this data too;
        // the same holds for upgradeExpiration.
        this.expiration = expiration;
    }

    public Date getUpgradeExpiration() {
        return upgradeExpiration;
    }

    public void setUpgradeExpiration(Date upgradeExpiration) {
        this.upgradeExpiration = upgradeExpiration;
    }

    /** Equal data means the same licence code, which a list then counts once. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LicenseData)) {
            return false;
        }
        LicenseData other = (LicenseData) o;
        // All seven fields take part; product is an enum, so == is enough for it.
        return seats == other.seats && generation == other.generation && machine == other.machine
                && product == other.product && Objects.equals(token, other.token)
                && Objects.equals(expiration, other.expiration)
                && Objects.equals(upgradeExpiration, other.upgradeExpiration);
    }

    @Override
    public int hashCode() {
        // Must use the same fields as equals; the fields are mutable, so changing one while the
        // data is in a hash set loses it there.
        return Objects.hash(token, seats, generation, product, machine, expiration, upgradeExpiration);
    }
}

/*
 * Radiation and medicine doses, in rem, that RadiationManager reads and writes on players.
 */
package zalsalix.ad_astra.util.radiation;

public interface RadiationHolder {
    double zalsalix$getRadiationRem();
    void zalsalix$setRadiationRem(double radiationRem);
    double zalsalix$getMedicineRem();
    void zalsalix$setMedicineRem(double medicineRem);
}

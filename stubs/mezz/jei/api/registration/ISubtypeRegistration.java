// Stand-in for JEI's ISubtypeRegistration (the mod registers no subtypes).
package mezz.jei.api.registration;

public interface ISubtypeRegistration {
}

// Stand-in for Jade's IProgressStyle.
package snownee.jade.api.ui;

public interface IProgressStyle {
    default IProgressStyle overlay(IElement overlay) {
        return this;
    }
}

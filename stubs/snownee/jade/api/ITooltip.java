// Stand-in for Jade's ITooltip (standin.jade.JadeHost.Tooltip keeps the lines).
package snownee.jade.api;

import snownee.jade.api.ui.IElement;
import snownee.jade.api.ui.IElementHelper;

public interface ITooltip {
    void add(IElement element);

    IElementHelper getElementHelper();
}

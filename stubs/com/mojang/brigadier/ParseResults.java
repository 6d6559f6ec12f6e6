// Stand-in for Brigadier's ParseResults: a parsed line (nodes, arguments) or the error that stopped it.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.List;
import java.util.Map;

public class ParseResults<S> {
    final S source;
    final String input;
    final List<CommandNode<S>> nodes;
    final Map<String, Object> arguments;
    final CommandSyntaxException error;
    final int cursor;

    ParseResults(S source, String input, List<CommandNode<S>> nodes, Map<String, Object> arguments, CommandSyntaxException error, int cursor) {
        this.source = source;
        this.input = input;
        this.nodes = nodes;
        this.arguments = arguments;
        this.error = error;
        this.cursor = cursor;
    }

    public List<CommandNode<S>> getNodes() {
        return nodes;
    }

    /**
     * Makes a fresh reader at the stored cursor on each call; Brigadier returns the reader it
     * parsed with.
     */
    public StringReader getReader() {
        StringReader reader = new StringReader(input);
        reader.setCursor(cursor);
        return reader;
    }
}

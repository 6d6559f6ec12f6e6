// Stand-in for Brigadier's CommandDispatcher: keeps the command tree, parses typed lines and runs them.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root;

    public CommandDispatcher() {
        this(new RootCommandNode<>());
    }

    public CommandDispatcher(RootCommandNode<S> root) {
        this.root = root;
    }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public RootCommandNode<S> getRoot() {
        return root;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /**
     * Runs only the last parsed node's command, once; Brigadier's redirects, forks and result
     * callbacks do not exist here.
     */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        if (parse.error != null) {
            throw parse.error;
        }
        Command<S> command = parse.nodes.isEmpty() ? null : parse.nodes.get(parse.nodes.size() - 1).getCommand();
        if (command == null) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
        }
        return command.run(new CommandContext<>(parse.source, parse.input, parse.arguments, command, parse.nodes));
    }

    public ParseResults<S> parse(String input, S source) {
        // Trailing spaces are dropped and a leading slash is skipped here; Brigadier's own
        // dispatcher does neither.
        String line = input.stripTrailing();
        StringReader reader = new StringReader(line);
        if (reader.canRead() && reader.peek() == '/') {
            reader.skip();
        }
        ParseResults<S> result = descend(root, reader, source, line, new LinkedHashMap<>(), new ArrayList<>());
        return result != null ? result : new ParseResults<>(source, line, List.of(), Map.of(),
                CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader), reader.getCursor());
    }

    // Tries the usable children (literals first): the first full match wins, else the error that got furthest.
    private ParseResults<S> descend(CommandNode<S> node, StringReader reader, S source, String line,
                                    Map<String, Object> args, List<CommandNode<S>> path) {
        int start = reader.getCursor();
        List<CommandNode<S>> order = new ArrayList<>();
        node.getChildren().stream().filter(c -> c instanceof LiteralCommandNode).forEach(order::add);
        node.getChildren().stream().filter(c -> !(c instanceof LiteralCommandNode)).forEach(order::add);
        ParseResults<S> best = null;
        for (CommandNode<S> child : order) {
            reader.setCursor(start);
            // Brigadier tries only the literal matching the next word when there is one; here,
            // argument children are still tried after such a literal fails.
            if (!child.canUse(source) || child instanceof LiteralCommandNode<S> literal && !literal.matches(reader)) {
                continue;
            }
            Map<String, Object> childArgs = new LinkedHashMap<>(args);
            List<CommandNode<S>> childPath = new ArrayList<>(path);
            childPath.add(child);
            ParseResults<S> outcome;
            try {
                child.parse(reader, childArgs);
                if (reader.canRead() && reader.peek() != ' ') {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
                }
                if (!reader.canRead()) {
                    return new ParseResults<>(source, line, childPath, childArgs, null, reader.getCursor());
                }
                reader.skip();
                outcome = descend(child, reader, source, line, childArgs, childPath);
            } catch (CommandSyntaxException e) {
                outcome = new ParseResults<>(source, line, path, args, e, Math.max(start, e.getCursor()));
            }
            if (outcome.error == null) {
                return outcome;
            }
            if (best == null || outcome.cursor > best.cursor) {
                best = outcome;
            }
        }
        if (best == null) {
            reader.setCursor(start);
            best = new ParseResults<>(source, line, path, args, (path.isEmpty()
                    ? CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand()
                    : CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument()).createWithContext(reader), start);
        }
        return best;
    }
}

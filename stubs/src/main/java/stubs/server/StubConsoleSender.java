// Stand-in server: the console; logs what it is sent and keeps it (getMessages()).
package stubs.server;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;

public class StubConsoleSender implements ConsoleCommandSender {
    private final Logger logger;
    private final List<String> messages = new ArrayList<String>();

    public StubConsoleSender(Logger logger) {
        this.logger = logger;
    }

    public List<String> getMessages() {
        return messages;
    }

    /**
     * Kept as well as logged, unlike the real console, which just writes it out.
     */
    @Override
    public void sendMessage(String message) {
        messages.add(message);
        logger.info(message);
    }

    @Override
    public String getName() {
        return "CONSOLE";
    }

    @Override
    public boolean isOp() {
        return true;
    }

    @Override
    public void setOp(boolean value) {
        throw new UnsupportedOperationException("Cannot change operator status of server console");
    }
}

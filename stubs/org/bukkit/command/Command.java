// Stand-in: a plugin.yml command.
package org.bukkit.command;

public class Command {
	private final String usage;
	private CommandExecutor executor;

	public Command(String usage) { this.usage = usage; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	/**
	 * With no executor set this throws, whereas a Bukkit PluginCommand falls back to its plug-in's
	 * onCommand.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!executor.onCommand(sender, this, label, args))
			sender.sendMessage(usage.replace("<command>", label));
	}
}

package stub.server;

import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.XMPPException.XMPPErrorException;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.StanzaError;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.commands.AdHocCommandManager;
import org.jivesoftware.smackx.commands.RemoteCommand;
import org.jivesoftware.smackx.iqregister.AccountManager;
import org.jivesoftware.smackx.xdata.form.FillableForm;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Localpart;

/**
 * The server's side of the chat on the prosody of chat/prosody.cfg.lua (XMPP domain "horizon";
 * host and port from the system properties horizon.xmpp.host / horizon.xmpp.port): creates the
 * users' chat accounts, sets their passwords and sends them notification messages. It works
 * through an account of its own, system@horizon, which the config makes an admin of the host so
 * that it can set any user's password without the old one.
 */
public class Chat {
    static final String HOST = System.getProperty("horizon.xmpp.host", "127.0.0.1");
    static final int PORT = Integer.getInteger("horizon.xmpp.port", 5222);
    private static XMPPTCPConnection system;

    private static XMPPTCPConnection connect() throws Exception {
        XMPPTCPConnection c = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setXmppDomain("horizon").setHost(HOST).setPort(PORT)
                .setSecurityMode(SecurityMode.disabled).build());
        c.connect();
        return c;
    }

    private static void create(XMPPTCPConnection c, String user, String password) throws Exception {
        AccountManager am = AccountManager.getInstance(c);
        am.sensitiveOperationOverInsecureConnection(true);
        am.createAccount(Localpart.from(user), password);
    }

    private static synchronized XMPPTCPConnection system() throws Exception {
        if (system == null || !system.isAuthenticated()) {
            XMPPTCPConnection c = connect();
            try {
                create(c, "system", "system");
            } catch (XMPPErrorException e) {
                // already registered on this prosody
            }
            c.login("system", "system");
            system = c;
        }
        return system;
    }

    /** In-band registration of user@horizon; an account that is already there gets this password. */
    public static void register(String user, String password) throws Exception {
        XMPPTCPConnection c = connect();
        try {
            create(c, user, password);
        } catch (XMPPErrorException e) {
            if (e.getStanzaError().getCondition() != StanzaError.Condition.conflict) {
                throw e;
            }
            changePassword(user, password);
        } finally {
            c.disconnect();
        }
    }

    /** Sets the password of user@horizon (XEP-0133 admin command, run as system@horizon). */
    public static synchronized void changePassword(String user, String newPassword) throws Exception {
        RemoteCommand cmd = AdHocCommandManager.getAddHocCommandsManager(system()).getRemoteCommand(
                JidCreate.from("horizon"), "http://jabber.org/protocol/admin#change-user-password");
        cmd.execute();
        FillableForm form = new FillableForm(cmd.getForm());
        form.setAnswer("accountjid", user + "@horizon");
        form.setAnswer("password", newPassword);
        cmd.complete(form);
    }

    /** Sends toUser@horizon a chat message "<notification>{json}</notification>" from system@horizon. */
    public static synchronized void notify(String toUser, String json) throws Exception {
        XMPPTCPConnection c = system();
        c.sendStanza(c.getStanzaFactory().buildMessageStanza().to(toUser + "@horizon")
                .ofType(Message.Type.chat).setBody("<notification>" + json + "</notification>").build());
    }
}

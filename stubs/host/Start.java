package host;

import client.ui.GameApplet;
import com.aapeli.client.Parameters;
import com.aapeli.client.TextManager;
import com.aapeli.singleclient.SingleClient;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/** Stand-in for the host applet: starts the game panel in a Frame, with name=value arguments as its parameters. */
public class Start {
  public static void main(String[] args) {
    HashMap params = new HashMap();
    for (int i = 0; i < args.length; i++) {
      int at = args[i].indexOf('=');
      if (at >= 0) {
        params.put(args[i].substring(0, at), args[i].substring(at + 1));
      }
    }
    TextManager textManager = new TextManager();
    final GameApplet applet = new GameApplet(textManager, new Parameters(), new SingleClient(System.getProperty("user.name")));
    applet.init(null, params); // the host's own Applet: this stand-in has none
    applet.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent event) {
        System.out.println("host: new game");
      }
    });
    for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry entry = (Map.Entry) it.next();
      applet.handleParameter((String) entry.getKey(), (String) entry.getValue());
    }
    Frame frame = new Frame(textManager.getText("title"));
    applet.setPreferredSize(new Dimension(640, 515));
    frame.add(applet);
    frame.setResizable(false);
    frame.pack();
    frame.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent event) {
        applet.setActive(false);
        System.exit(0);
      }
    });
    frame.setVisible(true);
    applet.setActive(true);
  }
}

package app.mbox;

import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;

/** The box in tests: a real FTP server on loopback that holds /tmp/share.onl, one peer a line. */
final class Box {

	static final String USER = "mbox";
	static final String PASSWORD = "secret";
	static final String PEERS = "1 alpha 10.1.1.1 c1 v1\n0 beta 10.1.1.2 c2 v2\nx gamma 10.1.1.3 c3 v3\n1 delta\n";

	final FakeFtpServer server = new FakeFtpServer();

	Box() {
		UnixFakeFileSystem files = new UnixFakeFileSystem();
		files.add(new FileEntry("/tmp/share.onl", PEERS));
		server.setFileSystem(files);
		server.addUserAccount(new UserAccount(USER, PASSWORD, "/"));
		server.setServerControlPort(0);
		server.start();
	}

	String port() {
		return String.valueOf(server.getServerControlPort());
	}

}

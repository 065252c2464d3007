// Stands in for the missing in-house framework com.dev.framework (written from its callers in this tree).
package com.dev.framework.web.captcha;

import com.dev.framework.core.session.FrameworkSession;
import com.dev.framework.web.session.FrameworkSessionRegistry;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Random;

import javax.imageio.ImageIO;
import javax.inject.Inject;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/** GET /captcha: a 4-character code kept in the session attribute "captcha", sent as a PNG picture. */
@Controller
public class CaptchaController {
	private static final String CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
	private final Random random = new SecureRandom();

	@Inject
	private FrameworkSessionRegistry sessionRegistry;

	@RequestMapping(value = "/captcha", method = { RequestMethod.GET, RequestMethod.POST })
	public void captcha(HttpServletRequest request, HttpServletResponse response) throws IOException {
		StringBuilder code = new StringBuilder();
		for (int i = 0; i < 4; i++) {
			code.append(CHARS.charAt(random.nextInt(CHARS.length())));
		}
		FrameworkSession session = sessionRegistry.currentOrNew(request, response);
		session.setAttribute("captcha", code.toString());

		BufferedImage image = new BufferedImage(90, 32, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 90, 32);
		for (int i = 0; i < 6; i++) {
			g.setColor(new Color(random.nextInt(200), random.nextInt(200), random.nextInt(200)));
			g.drawLine(random.nextInt(90), random.nextInt(32), random.nextInt(90), random.nextInt(32));
		}
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 22));
		for (int i = 0; i < code.length(); i++) {
			g.setColor(new Color(random.nextInt(120), random.nextInt(120), random.nextInt(120)));
			g.drawString(String.valueOf(code.charAt(i)), 8 + i * 20, 23 + random.nextInt(5) - 2);
		}
		g.dispose();

		response.setHeader("Cache-Control", "no-store");
		response.setContentType("image/png");
		ImageIO.write(image, "png", response.getOutputStream());
	}
}
